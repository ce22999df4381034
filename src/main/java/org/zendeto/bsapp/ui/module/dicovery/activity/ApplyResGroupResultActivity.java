/*
 * Shows the state of a group join application and drives payment when it is unpaid. On each resume
 * it reads the application id and status from the intent, registers for ApplyGroupStatusEvent, and
 * asks the presenter for the status. setStatus stores the answer, and getApplyDetail then fetches
 * the paid or unpaid detail, which comes back through setResult. The pay button asks the presenter
 * for payment data, and startPay hands that data to the WeChat SDK as a PayReq. A status event
 * runs the status query again.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupResultEntity;
import org.zendeto.bsapp.eventbus.exercise.ApplyGroupStatusEvent;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.ApplyResGroupResultPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IApplyResGroupResultView;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyResGroupResultActivity extends BaseToolbarActivity<ApplyResGroupResultPresenter> implements IApplyResGroupResultView {

    @BindView(R.id.tv_title_fee)
    TextView mTvTitleFee;
    @BindView(R.id.tiv_order_code)
    TextItemView mTivOrderCode;
    @BindView(R.id.tiv_group_name)
    TextItemView mTivGroupName;
    @BindView(R.id.tiv_contact_name)
    TextItemView mTivContactName;
    @BindView(R.id.tiv_phone)
    TextItemView mTivPhone;
    @BindView(R.id.tiv_industry)
    TextItemView mTivIndustry;
    @BindView(R.id.tiv_company)
    TextItemView mTivCompany;
    @BindView(R.id.tiv_mail)
    TextItemView mTivMail;
    @BindView(R.id.tiv_recommender_phone)
    TextItemView mTivRecommenderPhone;
    @BindView(R.id.tiv_fee)
    TextItemView mTivFee;
    @BindView(R.id.tiv_date)
    TextItemView mTivDate;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.ll_wait_pay)
    LinearLayout mLlWaitPay;
    @BindView(R.id.tv_wait_approval)
    TextView mTvWaitApproval;
    // 申请ID
    private String mApplyId;
    // 申请状态
    private String mApplyStatus;
    // 订单显示结果状态
    private ApplyResGroupResultEntity mResultEntity;
    // 是否刷新当前页面
    private boolean isRefreshDetail;

    /**
     * Nothing is set up here; loading starts in onResume, where the intent extras are read.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setTitle(getString(R.string.apply_group));
    }

    @Override
    protected ApplyResGroupResultPresenter createPresenter() {
        return new ApplyResGroupResultPresenter(this);
    }

    /**
     * 获取申请详情
     */
    private void getApplyDetail(String applyId) {
        LogUtils.e(ApplyResGroupResultActivity.class, "applyId:" + applyId);
        // No request is made without an id, for example when the intent lacks apply_id.
        if (StringUtils.isEmpty(applyId)) {
            return;
        }
        // Status "1" loads the paid detail and clears the right toolbar text. Status "2" loads the
        // unpaid detail and offers abandoning. Any other value loads nothing and leaves the
        // toolbar as it is.
        if ("1".equals(mApplyStatus)) {
            mPresenter.getApplyDetailPaied(applyId);
            setRightText("");
        } else if ("2".equals(mApplyStatus)) {
            mPresenter.getApplyDetailNoPay(applyId);
            setRightText(getString(R.string.abandon_apply_group), new OnMenuClickListener() {
                @Override
                public void onMenuClick() {
                    // mApplyId is read at click time, so the id current when the menu is tapped is
                    // the one used.
                    if (!StringUtils.isEmpty(mApplyId)) {
                        mPresenter.abandonApply(mApplyId);
                    }
                }
            });
        }
    }

    @Override
    public void setResult(ApplyResGroupResultEntity result, boolean isPay) {
        mResultEntity = result;
        // result must be non-null, because it is dereferenced here for the log before any view is
        // set.
        String jsonString = mResultEntity.toString();
        LogUtils.e(ApplyResGroupResultActivity.class, "setResult:" + "ispay" + isPay + "----" + jsonString);
        mTivOrderCode.setTextContent(result.getApplyCode());
        mTivCompany.setTextContent(CommonUtil.exchangeText(result.getCompanyName()));
        mTivContactName.setTextContent(CommonUtil.exchangeText(result.getContactName()));
        mTivIndustry.setTextContent(CommonUtil.exchangeText(result.getIndustry()));
        mTivGroupName.setTextContent(CommonUtil.exchangeText(result.getGroupName()));
        mTivPhone.setTextContent(CommonUtil.exchangeText(result.getPhone()));
        mTivRecommenderPhone.setTextContent(CommonUtil.exchangeText(result.getReferrerPhone()));
        mTivMail.setTextContent(CommonUtil.exchangeText(result.getEmail()));
        // isPay selects the layout. Paid shows the approval notice, the membership fee and the pay
        // time, and hides the pay button. Unpaid shows the waiting-for-payment block, the fee in
        // both the header and the row, and the pay button.
        if (isPay) {
            mTvWaitApproval.setVisibility(View.VISIBLE);
            mLlWaitPay.setVisibility(View.GONE);
            mTivFee.setTextContent(CommonUtil.formatDoubleNumber(result.getMembershipFee()) + "元");
            mTivDate.setVisibility(View.VISIBLE);
            mTivDate.setTextContent(CommonUtil.exchangeText(result.getPayTime()));
            mBtnPay.setVisibility(View.GONE);
        } else {
            mTvWaitApproval.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.VISIBLE);
            mTvTitleFee.setText(CommonUtil.formatDoubleNumber(result.getFee()));
            mTivFee.setTextContent(CommonUtil.formatDoubleNumber(result.getFee()) + "元");
            mTivDate.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startPay(PayEntity payInfo) {
        isRefreshDetail = true;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Every PayReq field is copied as given from the payment data the presenter returned;
        // sendReq then hands the request to WeChat to complete the payment.
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.packageValue = payInfo.getPackageX();
        req.sign = payInfo.getSign();
        req.signType = payInfo.getSign_type();
        wxApi.sendReq(req);
    }

    @Override
    public void abandonApplySuccessful() {
        ToastUtils.showShortCenterToast(this, getString(R.string.abandon_apply_group_successful));
        // The screen closes after abandoning, since there is no application left to show.
        finish();
    }

    @Override
    public void setStatus(String status) {
        // The status from the presenter overrides the one from the intent and decides which detail
        // request getApplyDetail makes.
        mApplyStatus = status;
        getApplyDetail(mApplyId);
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        // Payment is requested only when a result is loaded, the status is "2" and the fee is
        // above zero; a fee of 0, for example, does nothing.
        if (mResultEntity != null && "2".equals(mApplyStatus) && mResultEntity.getFee() > 0) {
            mPresenter.pay(mResultEntity.getApplyId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The extras are read again on every resume, so the intent status replaces whatever
        // setStatus stored until the presenter answers again.
        mApplyId = intent.getStringExtra("apply_id");
        mApplyStatus = intent.getStringExtra("apply_group_status");

        // onResume runs many times, so registration is guarded, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Querying on every resume refreshes the screen when the user comes back, for example from
        // the WeChat app after paying.
        mPresenter.getApplyStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateApplyStatus(ApplyGroupStatusEvent applyGroupStatusEvent) {
        // Events are delivered on the main thread, so the presenter call and the view updates it
        // leads to start on the UI thread.
        isRefreshDetail = false;
        mPresenter.getApplyStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded register in onResume, so EventBus keeps no
        // reference to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_apply_resgoup_result;
    }
}
