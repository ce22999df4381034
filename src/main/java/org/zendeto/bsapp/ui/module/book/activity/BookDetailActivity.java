/*
 * Shows a book whose code arrives in the launching intent, lets the user buy it, then shows the
 * order's pay status. initViews asks the presenter for the detail, and setBookDetail fills the
 * card and shows the pay button; scanFailed hides both and shows a failure line instead. Once
 * setOrderCode supplies an order code, each onResume and each refresh tap reload the order through
 * getBookPayDetail. setPayOrderInfo then either keeps the pay button or turns it into a finish
 * button. The four private fields carry this state between callbacks.
 */
package org.zendeto.bsapp.ui.module.book.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.book.BookDetailEntity;
import org.zendeto.bsapp.entity.book.BookPayOrderEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.book.presenter.BookDetailPresenter;
import org.zendeto.bsapp.ui.module.book.view.IBookDetailView;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class BookDetailActivity extends BaseToolbarActivity<BookDetailPresenter> implements IBookDetailView {
    /**
     * Both status texts are compared exactly with getPayStatus in setPayOrderInfo.
     */
    private static final String REFUND = "已退费";
    private static final String UNPAY = "待付款";
    @BindView(R.id.iv_cover)
    CornerImageView mIvCover;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_actual_price)
    TextView mTvActualPrice;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_scan_failed)
    TextView mTvScanFailed;
    @BindView(R.id.fl_container)
    RelativeLayout mFlContainer;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayTip;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.ll_pay_order)
    LinearLayout mLlPayOrder;
    @BindView(R.id.rl_pay_status)
    RelativeLayout mRlPayStatus;
    @BindView(R.id.rl_order_date)
    RelativeLayout mRlOrderDate;
    /**
     * mPayCode and enableRefreshOrderInfo are set together by setOrderCode; isPayFinish decides
     * what the pay button does; mBookDetail stays null until a detail arrives.
     */
    private String mPayCode;
    private boolean isPayFinish;
    private BookDetailEntity mBookDetail;
    private boolean enableRefreshOrderInfo;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.buy_book));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                BookDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected BookDetailPresenter createPresenter() {
        return new BookDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String bookCode = intent.getStringExtra("book_code");
        // A missing or empty code sends no request, so the card and pay button keep their layout
        // state.
        if(!ValidationUtil.isEmpty(bookCode)) {
            mPresenter.getBookDetail(bookCode);
        }
        // The button is later passed to AntiShakeUtils.isInvalidClick, which applies the click
        // interval to it.
        mBtnPay.setTag(R.id.last_click_time);
    }


    @Override
    public void setBookDetail(BookDetailEntity bookAndUserEntity) {
        mBookDetail = bookAndUserEntity;
        PICImageLoader.displayImage(this, bookAndUserEntity.getCoverUrl(), mIvCover);
        mTvActualPrice.setText("¥ " + CommonUtil.formatDoubleNumber(bookAndUserEntity.getPrice()));
        // A line price of 0 hides the struck-through price; its text is still set.
        mTvSalePrice.setVisibility((bookAndUserEntity.getLinePrice() == 0) ? View.GONE : View.VISIBLE);
        mTvSalePrice.setText("¥ " + CommonUtil.formatDoubleNumber(bookAndUserEntity.getLinePrice()));
        mTvName.setText(bookAndUserEntity.getBookName());
        // Adds strike-through to the paint's existing flags.
        mTvSalePrice.getPaint().setFlags(mTvSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvAuthor.setText("作者：" + StringUtils.showData(bookAndUserEntity.getAuthor()));
        // The total shows the same price as the actual-price line.
        mTvSum.setText("¥ " + CommonUtil.formatDoubleNumber(bookAndUserEntity.getPrice()));
        mFlContainer.setVisibility(View.VISIBLE);
        mBtnPay.setVisibility(View.VISIBLE);
    }

    @Override
    public void scanFailed() {
        mFlContainer.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        mTvScanFailed.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOrderCode(String payCode) {
        mPayCode = payCode;
        // Until this runs, onResume and the refresh tap send no order request.
        enableRefreshOrderInfo = true;
    }

    /**
     * 设置支付信息
     */
    @Override
    public void setPayOrderInfo(BookPayOrderEntity payOrderInfo) {
        // A null result leaves every view and isPayFinish as they were.
        if(payOrderInfo != null) {
            mRlPayStatus.setVisibility(View.VISIBLE);
            // Three cases: unpaid keeps the pay button and hides the order date; refunded or any
            // other status, a null one included, marks the purchase finished. For example, a null
            // status fails both equals checks and is shown as bought.
            if (UNPAY.equals(payOrderInfo.getPayStatus())) {
                mBtnPay.setText(getString(R.string.pay_right_now));
                mTvPayTip.setText(payOrderInfo.getPayStatus());
                mRlOrderDate.setVisibility(View.GONE);
                isPayFinish = false;
                mTvPayTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.apply_group_waiting_approval, 0, 0);
                mTvPayTip.setTextColor(getResources().getColor(R.color.yellow_warning));
            } else if(REFUND.equals(payOrderInfo.getPayStatus())) {
                mBtnPay.setText(getString(R.string.finish));
                // The tip shows its own text, not the status string itself.
                mTvPayTip.setText("已退费成功");
                isPayFinish = true;
                mRlOrderDate.setVisibility(View.VISIBLE);
                mTvPayTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_success, 0, 0);
                mTvPayTip.setTextColor(getResources().getColor(R.color.green));
            } else {
                isPayFinish = true;
                mBtnPay.setText(getString(R.string.finish));
                mTvPayTip.setText(getString(R.string.buy_successful));
                mRlOrderDate.setVisibility(View.VISIBLE);
                mTvPayTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_success, 0, 0);
                mTvPayTip.setTextColor(getResources().getColor(R.color.green));
            }
            // The order block is shown in all three cases, and the date text is set even while its
            // row is hidden.
            mLlPayOrder.setVisibility(View.VISIBLE);
            mTvOrderCode.setText(payOrderInfo.getPayCode());
            mTvOrderDate.setText(payOrderInfo.getPayDate());
        }
    }

    @OnClick({R.id.btn_pay, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                //快速点击无效
                if (AntiShakeUtils.isInvalidClick(mBtnPay, 5 * 1000)) {
                    return;
                }
                // A finished purchase closes the screen. Otherwise a buy is requested by ISBN, and
                // a tap before any detail has arrived is ignored.
                if (isPayFinish) {
                    finish();
                } else {
                    if(mBookDetail != null) {
                        mPresenter.buyBook(this, mBookDetail.getIsbnCode());
                    }
                }
                break;
            case R.id.tv_refresh:
                // Same guard as onResume: no order code yet means nothing is fetched.
                if (enableRefreshOrderInfo && !ValidationUtil.isEmpty(mPayCode)) {
                    mPresenter.getBookPayDetail(mPayCode);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground after an order code is known, the order
        // status is fetched again.
        if (enableRefreshOrderInfo && !ValidationUtil.isEmpty(mPayCode)) {
            mPresenter.getBookPayDetail(mPayCode);
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_book_detail;
    }


}
