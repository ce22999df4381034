/*
 * Shows one points-exchange order. initToolbar reads the order id, the from_order flag and the
 * list index from the intent, and initViews asks OrderDetailsPresenter to load the order. The
 * presenter reports back through setDetails, showError and onConfirmOrder. setDetails stores the
 * entity that the submit and goods-row clicks depend on. Only when the screen was opened from an
 * order list does it use the status string to set the button and choose which logistics and date
 * rows show. Confirming a 待收货 order returns the list index to the caller with RESULT_OK.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.IntegralOrderEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.OrderDetailsPresenter;
import org.zendeto.bsapp.ui.module.shop.presenter.OrderListPresenter;
import org.zendeto.bsapp.ui.module.shop.view.IOrderDetailsView;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 积分订单详情
 */

public class OrderDetailsActivity extends BaseToolbarActivity<OrderDetailsPresenter> implements IOrderDetailsView, OrderListPresenter.ChangeOrderListener {

    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.tv_goods_points)
    TextView mTvGoodsPoints;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_logistics)
    TextView mTvLogistics;
    @BindView(R.id.tv_transport_date)
    TextView tv_transport_date;
    @BindView(R.id.tv_finish_date)
    TextView tv_finish_date;
    @BindView(R.id.ll_logistics)
    LinearLayout ll_logistics;
    @BindView(R.id.v_line_logistics)
    View v_line_logistics;
    @BindView(R.id.ll_transport_date)
    LinearLayout ll_transport_date;
    @BindView(R.id.v_line_transport)
    View v_line_transport;
    @BindView(R.id.ll_finish_date)
    LinearLayout ll_finish_date;
    @BindView(R.id.v_line_finish)
    View v_line_finish;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Read from the integral_order_details extra and passed straight to the presenter.
     */
    private String mOrderId;
    /**
     * Null until setDetails receives an order; onSubmit and onGoodsDetails check for that.
     */
    private IntegralOrderEntity mIntegralOrderEntity;
    /**
     * The order's position in the calling list, or -1 when the caller gave none. It is only echoed
     * back in the result.
     */
    private int mOrderIndex;
    /**
     * setDetails makes its status-based layout changes only when this is true.
     */
    private boolean mIsFromOrder = false;


    @Override
    protected int setResLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        // The activity is passed twice, since it implements both IOrderDetailsView and the
        // presenter's ChangeOrderListener.
        return new OrderDetailsPresenter(this, this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.order_details));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        mOrderId = getIntent().getStringExtra("integral_order_details");
        mIsFromOrder = getIntent().getBooleanExtra("from_order", false);
        mOrderIndex = getIntent().getIntExtra("order_index", -1);
    }

    @Override
    protected void initViews() {
        // Relies on mOrderId having been read from the intent in initToolbar.
        mPresenter.loadOrderDetails(mOrderId);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Before the order loads, or for any status other than 待收货, the button only closes the
        // screen. For a 待收货 order it asks the presenter to confirm receipt by the commodity order
        // id.
        if (mIntegralOrderEntity == null || !"待收货".equals(mIntegralOrderEntity.getOrderStatus())) {
            finish();
            return;
        }
        mPresenter.orderConfirm(mIntegralOrderEntity.getCommodityOrderId());
    }

    @OnClick({R.id.iv_copy, R.id.tv_order_num})
    public void onCopyNum() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever text the order-number view shows, so before the order loads it copies
        // that view's initial text.
        ClipData data = ClipData.newPlainText("OcrText", mTvOrderNum.getText().toString());
        cm.setPrimaryClip(data);
        ToastUtils.showShortCenterToast(this, "复制成功!");
    }

    @Override
    public void showError(String errorMsg) {
        // Runs the base error handling first, then also shows the message as a toast.
        super.showError(errorMsg);
        ToastUtils.showShortCenterToast(this, errorMsg);
    }

    @Override
    public void setDetails(IntegralOrderEntity entity) {
        // A null result leaves the screen and mIntegralOrderEntity unchanged.
        if (entity == null) {
            return;
        }
        mIntegralOrderEntity = entity;
        PICImageLoader.displayCenterCropImage(this, entity.getStandardUrl(), mIvGoods);
        mTvGoodsName.setText(entity.getCommodityName());
        mTvStandard.setText(entity.getStandard());
        // The points per item are the total divided by the count. For example, a total of 300 for
        // 3 items shows 100分 here, while the total line shows 300分.
        mTvGoodsPoints.setText(entity.getConversionPoint() / entity.getConversionCount() + "分");
        tv_count.setText("x" + entity.getConversionCount());
        mTvTotal.setText(entity.getConversionPoint() + "分");
        mTvName.setText(entity.getOrderName());
        mTvPhone.setText(entity.getOrderMobile());
        mTvAddress.setText(entity.getOrderAddress());
        mTvOrderNum.setText(entity.getOrderCode());
        mTvOrderDate.setText(entity.getCreateDate());
        mTvOrderStatus.setText(entity.getOrderStatus());
        mTvLogistics.setText(entity.getOrderLogistics());
        tv_transport_date.setText(entity.getDeliveryTime());
        tv_finish_date.setText(entity.getSubmissionTime());
        mTvPayWay.setText("积分兑换");
        // Without the from_order flag, the button and the optional rows keep their layout
        // defaults. 待发货 and unknown statuses hide the button. 待收货 turns it into confirm-received
        // and reveals the logistics and shipping-date rows. 交易成功 hides the button and also reveals
        // the finish date.
        if (mIsFromOrder) {
            switch (entity.getOrderStatus()) {
                case "待发货":
                    mBtnSubmit.setVisibility(View.GONE);
                    break;
                case "待收货":
                    mBtnSubmit.setText(getString(R.string.confirm_received));
                    ll_logistics.setVisibility(View.VISIBLE);
                    v_line_logistics.setVisibility(View.VISIBLE);
                    ll_transport_date.setVisibility(View.VISIBLE);
                    v_line_transport.setVisibility(View.VISIBLE);
                    break;
                case "交易成功":
                    mBtnSubmit.setVisibility(View.GONE);
                    ll_logistics.setVisibility(View.VISIBLE);
                    v_line_logistics.setVisibility(View.VISIBLE);
                    ll_transport_date.setVisibility(View.VISIBLE);
                    v_line_transport.setVisibility(View.VISIBLE);
                    ll_finish_date.setVisibility(View.VISIBLE);
                    v_line_finish.setVisibility(View.VISIBLE);
                    break;
                default:
                    mBtnSubmit.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onConfirmOrder(boolean isConfirm) {
        if (isConfirm) {
            ToastUtils.showShortCenterToast(this, "操作成功！");
            Intent intent = new Intent();
            intent.putExtra("order_index",mOrderIndex);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShortCenterToast(this, "操作失败");
        }
    }

    @OnClick(R.id.ll_goods)
    public void onGoodsDetails() {
        // Does nothing until an order is loaded, then opens the goods details for its commodity
        // id.
        if (mIntegralOrderEntity == null) {
            return;
        }
        Intent intent = new Intent(this, IntegralGoodsDetailsActivity.class);
        intent.putExtra("integral_goods_details_id", mIntegralOrderEntity.getCommodityId());
        startActivity(intent);
    }
}
