/*
 * Shows one shop order and drives the actions its status allows: confirming receipt, paying again
 * through WeChat, copying the order and tracking numbers, and opening the product page. The order
 * id comes from the launching Intent, either a VIEW intent whose Uri carries order_id or plain
 * extras. The presenter is asked for details on every resume and on each new intent, and it
 * answers through setDetails. setDetails fills the views, picks the button and the visible
 * sections by status, and for unpaid orders starts a once-a-second countdown to automatic closing.
 * startWxPay hands a prepared payment to the WeChat SDK, and onConfirmOrder reports the outcome of
 * confirming receipt back to the caller.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.shop.BrcOrderEntity;
import org.zendeto.bsapp.eventbus.shop.PayFinishedEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.BrcOrderDetailsPresenter;
import org.zendeto.bsapp.ui.module.shop.presenter.OrderListPresenter;
import org.zendeto.bsapp.ui.module.shop.utils.ShopUtil;
import org.zendeto.bsapp.ui.module.shop.view.IBrcOrderDetailsView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.vo.shop.ShopBrcGoodsVO;
import org.greenrobot.eventbus.EventBus;

/**
 * Brc订单详情
 */

public class BrcOrderDetailsActivity extends BaseToolbarActivity<BrcOrderDetailsPresenter>
        implements IBrcOrderDetailsView,
        OrderListPresenter.ChangeOrderListener {
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.tv_goods_points)
    TextView mTvGoodsPoints;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_pay_date)
    TextView mTvPayDate;
    @BindView(R.id.ll_pay_date)
    LinearLayout ll_pay_date;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.ll_pay_way)
    LinearLayout ll_pay_way;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_order_logistics)
    TextView mTvLogistics;
    @BindView(R.id.tv_transport_date)
    TextView tv_transport_date;
    @BindView(R.id.tv_finish_date)
    TextView tv_finish_date;
    @BindView(R.id.ll_logistics)
    LinearLayout ll_logistics;
    @BindView(R.id.ll_transport_date)
    LinearLayout ll_transport_date;
    @BindView(R.id.ll_finish_date)
    LinearLayout ll_finish_date;
    @BindView(R.id.v_line_logistics)
    View v_line_logistics;
    @BindView(R.id.v_line_transport)
    View v_line_transport;
    @BindView(R.id.v_line_finish)
    View v_line_finish;
    @BindView(R.id.v_pay_date)
    View v_pay_date;
    @BindView(R.id.v_order_code)
    View v_order_code;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_total_text)
    TextView tv_total_text;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.tv_create_date)
    TextView tv_create_date;

    /**
     * In milliseconds: 60 * 16 * 1000 = 960000, added to the creation time to get the closing
     * moment.
     */
    private static final int CLOSE_ORDER_MAX_TIME = 60 * 16 * 1000;//下单到关闭的时间:16min

    private String mOrderId;
    /**
     * Position of this order in the caller's list, returned with RESULT_OK by onConfirmOrder; it
     * is -1 when the launcher passed none, and a VIEW intent leaves it unchanged.
     */
    private int mOrderIndex;
    /**
     * Last details received from the presenter; it stays null until the first setDetails, and the
     * click handlers check it before use.
     */
    private BrcOrderEntity mBrcOrderEntity;
    /**
     * Milliseconds left before automatic closing, recomputed on each startCountDown call; the
     * running timer reads this field on every tick, so a later recomputation changes what it
     * shows.
     */
    private long subTime = 0;
    /**
     * Countdown subscription, created at most once per activity and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Built while the activity is constructed on the main thread, so posted work runs there; it
     * moves timer ticks off the interval's worker thread.
     */
    private Handler mHandler = new Handler();
    // 是否已发起微信支付
    private boolean isRefreshDetail = false;


    @Override
    protected BrcOrderDetailsPresenter createPresenter() {
        return new BrcOrderDetailsPresenter(this, this);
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
        // Parses the launching Intent so mOrderId and any immediate payment request are set up
        // alongside the toolbar.
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        // A new Intent can carry a different order id, so details are reloaded right after it is
        // parsed.
        mPresenter.loadOrderDetails(mOrderId);
    }

    /**
     * Handles two launch forms. A VIEW intent must have a data Uri; its order_id query parameter
     * becomes the id, and PayFinishedEvent is posted. Otherwise the extras brc_order_details,
     * order_index (default -1) and brc_order_need_pay are read, and true for the last asks the
     * presenter to start WeChat payment at once. A null intent changes nothing.
     */
    private void initIntent(Intent intent) {
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                // A missing parameter leaves mOrderId null, and initViews then requests nothing.
                mOrderId = uri.getQueryParameter("order_id");
                EventBus.getDefault().post(new PayFinishedEvent());
            } else {
                mOrderId = intent.getStringExtra("brc_order_details");
                mOrderIndex = intent.getIntExtra("order_index", -1);
                boolean needPay = intent.getBooleanExtra("brc_order_need_pay", false);
                if (needPay) {
                    mPresenter.pay4wechat(mOrderId);
                }
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_brc_order_details;
    }

    @Override
    protected void initViews() {
        // No request is made while the order id is null or empty.
        if (StringUtils.isNotEmpty(mOrderId)) {
            mPresenter.loadOrderDetails(mOrderId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are reloaded on every resume, so the status shown is refreshed after coming back
        // from another screen.
        initViews();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        if (mBrcOrderEntity == null) {
            finish();
            return;
        }
        if ("待收货".equals(mBrcOrderEntity.getPayStatus())) {
            mPresenter.orderConfirm(mBrcOrderEntity.getProductSignId());
        } else if ("待付款".equals(mBrcOrderEntity.getPayStatus())) {
            ShopUtil.payOrder(this,mBrcOrderEntity.getProductSignId());
        } else {
            finish();
        }
    }

    @OnClick(R.id.tv_order_logistics)
    public void onCopyLogistics() {
        // Copies the shown tracking number to the clipboard as plain text with the label OcrText,
        // then confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("OcrText", mTvLogistics.getText().toString()));
        ToastUtils.showShortCenterToast(BrcOrderDetailsActivity.this, "复制成功!");
    }

    @OnClick(R.id.tv_order_num)
    public void onCopyNum() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("OcrText", mTvOrderNum.getText().toString()));
        ToastUtils.showShortCenterToast(BrcOrderDetailsActivity.this, "复制成功!");
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Besides the base handling, the message is also shown as a centred toast.
        ToastUtils.showShortCenterToast(this, errorMsg);
    }

    @Override
    public void setDetails(BrcOrderEntity brcOrderEntity, long serverTime) {
        if (brcOrderEntity == null) {
            return;
        }
        mBrcOrderEntity = brcOrderEntity;
        ShopBrcGoodsVO.OrderProductModel orderProductModel =
                brcOrderEntity.getOrderList().get(0);
        PICImageLoader.displayCenterCropImage(this, orderProductModel.getProductPicUrl(), mIvGoods);
        mTvGoodsName.setText(orderProductModel.getProductName());
        mTvStandard.setText(orderProductModel.getStandard());//规格
        // Unit price is the line total divided as a double and rounded to cents: 30 / 4 shows
        // 7.5元, 10 / 3 shows 3.33元.
        mTvGoodsPoints.setText(Math.round(orderProductModel.getActualAmount() / orderProductModel.getProductNum() * 100) / 100.0 + "元");//单价
        tv_count.setText("x"+orderProductModel.getProductNum());//数量
        mTvTotal.setText(brcOrderEntity.getActualAmount() + "元");//总价
        mTvName.setText(brcOrderEntity.getOrderName());
        mTvPhone.setText(brcOrderEntity.getOrderMobile());
        mTvAddress.setText(brcOrderEntity.getOrderAddress());
        mTvOrderNum.setText(brcOrderEntity.getProductSignCode());//订单编号
        mTvPayDate.setText(brcOrderEntity.getFeeCreateTime());
        mTvOrderStatus.setText(brcOrderEntity.getPayStatus());
        mTvLogistics.setText(brcOrderEntity.getOrderLogistics());//物流单号
        tv_transport_date.setText(brcOrderEntity.getDeliveryTime());//发货时间
        tv_finish_date.setText(brcOrderEntity.getSubmissionTime());//完成时间
        tv_create_date.setText(brcOrderEntity.getCreateDate());//创建时间
        mTvPayWay.setText("微信支付");
        // Only the countdown and the submit button are reset on each call; the other sections
        // change visibility only in the cases below, otherwise keeping their layout defaults or an
        // earlier call's setting.
        tv_count_down.setVisibility(View.GONE);
        mBtnSubmit.setVisibility(View.VISIBLE);
        // Switching on a String throws NullPointerException if getPayStatus() returns null;
        // unknown statuses fall to default and only hide the button.
        switch (brcOrderEntity.getPayStatus()) {
            case "待收货":
                mBtnSubmit.setText(getString(R.string.confirm_received));
                ll_logistics.setVisibility(View.VISIBLE);
                v_line_logistics.setVisibility(View.VISIBLE);
                ll_transport_date.setVisibility(View.VISIBLE);
                v_line_transport.setVisibility(View.VISIBLE);
                break;
            case "待付款":
                mBtnSubmit.setText(getString(R.string.continue_pay));
                ll_pay_way.setVisibility(View.GONE);
                ll_pay_date.setVisibility(View.GONE);
                v_pay_date.setVisibility(View.GONE);
                tv_total_text.setText("待支付");
                // Unpaid orders show the time left before automatic closing.
                startCountDown(brcOrderEntity.getCreateDate(), serverTime);
                break;
            case "待发货":
                mBtnSubmit.setVisibility(View.GONE);
                // 发起过支付后，发事件通知支付完成
                if (isRefreshDetail) {
                    EventBus.getDefault().post(new PayFinishedEvent());
                }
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
            case "交易关闭":
                mBtnSubmit.setVisibility(View.GONE);
                ll_pay_way.setVisibility(View.GONE);
                ll_pay_date.setVisibility(View.GONE);
                v_pay_date.setVisibility(View.GONE);
                tv_total_text.setText("待支付");
                break;
            default:
                mBtnSubmit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void startWxPay(PayEntity payEntity) {
        // 设置刷新为true
        isRefreshDetail = true;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        PayReq req = new PayReq();
        req.appId = payEntity.getAppid();
        req.partnerId = payEntity.getPartnerid();
        req.prepayId = payEntity.getPrepayid();
        req.nonceStr = payEntity.getNoncestr();
        req.timeStamp = payEntity.getTimestamp();
        req.packageValue = payEntity.getPackageX();
        req.sign = payEntity.getSign();
        req.signType = payEntity.getSign_type();
        api.sendReq(req);
    }

    /**
     * Does nothing if createDate cannot be parsed. If the closing moment has already passed,
     * details are reloaded straight away instead of showing a countdown.
     */
    private void startCountDown(String createDate, long serverTime) {
        Long createTime = DateUtils.time2Long(createDate);
        if (createTime != null) {
            subTime = createTime + CLOSE_ORDER_MAX_TIME - serverTime;//倒计时时间
            if (subTime > 0) {
                tv_count_down.setVisibility(View.VISIBLE);
                // 每秒更新一次剩余时间
                if (mDisposable == null) {
                    // Only the first call creates a timer, and later calls just update subTime.
                    // intervalRange emits 0 up to 1 + subTime / 1000, starting immediately and
                    // then every 1000 ms, so the last tick falls at or just below zero.
                    mDisposable = Observable.intervalRange(0, 2 + subTime / 1000, 0, 1000, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // Example: subTime 5500 gives 2 + 5 = 7 ticks, 0 to 6. count
                                    // runs 5500, 4500, ... -500, and (count + 1000) / 1000 shows
                                    // 6, 5, 4, 3, 2, 1, 0 seconds. Tick 6 has count <= 0 and
                                    // reloads the details.
                                    final long count = subTime - aLong * 1000;
                                    final String time = DateUtils.secToTime((int) ((count + 1000) / 1000));
                                    // Ticks arrive off the main thread, so the text update is
                                    // posted through mHandler; the null check skips ticks that
                                    // land after the views were unbound.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (tv_count_down != null) {
                                                tv_count_down.setText("剩" + time + "自动关闭");
                                                if (count <= 0) {
                                                    // 倒计时结束，更新详情
                                                    mPresenter.loadOrderDetails(mOrderId);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                }
            } else {
                // 关闭了则更新页面
                mPresenter.loadOrderDetails(mOrderId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are posted once the screen is gone.
        if (mDisposable != null && mDisposable.isDisposed() == false) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onConfirmOrder(boolean isSuccess) {
        // On success the caller receives RESULT_OK with order_index and the screen closes; on
        // failure it stays open with a toast.
        if (isSuccess) {
            ToastUtils.showShortCenterToast(this, "操作成功！");
            Intent intent = new Intent();
            intent.putExtra("order_index", mOrderIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShortCenterToast(this, "操作失败");
        }
    }

    @OnClick(R.id.cl_goods)
    public void onGoodsDetails() {
        // 详情未加载时不跳转
        if (mBrcOrderEntity == null) {
            return;
        }
        Intent intent = new Intent(this, BrcGoodsDetailsActivity.class);
        intent.putExtra("brc_goods_details_id",
                mBrcOrderEntity.getOrderList().get(0).getProductId());
        startActivity(intent);
    }
}
