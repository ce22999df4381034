/*
 * Shows one sign-up record for an activity and lets the user pay for it or call the person in
 * charge. Each onResume reads the sign-up and activity ids from the intent and asks the presenter
 * for the detail, which comes back through setSignUpDetail and fills the views. Tapping pay asks
 * the presenter for a payment, which arrives in startWxPay and is sent to WeChat. startWxPay also
 * sets isRefreshDetail, so later detail loads post an ExerciseSignStatusEvent with the current pay
 * status.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.Manifest;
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
import org.zendeto.bsapp.entity.exercise.ExerciseSignDetailEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.eventbus.exercise.ExerciseSignStatusEvent;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.exercise.presenter.ExerciseSignDetailPresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseSignDetailView;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述:报名详情
 */

public class ExerciseSignDetailActivity extends BaseToolbarActivity<ExerciseSignDetailPresenter> implements IExerciseSignDetailView {

    /**
     * App id passed both to WXAPIFactory.createWXAPI and to registerApp before each payment
     * request.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.tiv_sign_code)
    TextItemView mTivSignCode;
    @BindView(R.id.tiv_activity_name)
    TextItemView mTivActivityName;
    @BindView(R.id.tiv_fee)
    TextItemView mTivFee;
    @BindView(R.id.tiv_date)
    TextItemView mTivDate;
    @BindView(R.id.tiv_address)
    TextItemView mTivAddress;
    @BindView(R.id.tv_applicants)
    TextView mTvApplicants;
    @BindView(R.id.tv_sign_phone)
    TextView mTvSignPhone;
    @BindView(R.id.tv_responsor)
    TextView mTvResponsor;
    @BindView(R.id.tv_responsor_phone)
    TextView mTvResponsorPhone;
    @BindView(R.id.tv_sign_tip)
    TextView mTvSignTip;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.ll_pay_tip)
    LinearLayout mLlPayTip;
    @BindView(R.id.tv_title_fee)
    TextView mTvTitleFee;
    @BindView(R.id.tiv_sign_date)
    TextItemView mTivSignDate;

    /**
     * Both ids must be non-empty before a detail load or a payment is started.
     */
    private String mExerciseSignId;
    private String mExerciseId;
    private boolean mIsShowSuccessTip;
    private boolean mIsSignIn;
    private boolean mFromErp;
    /**
     * Set by startWxPay and not cleared here, so every detail load after a payment attempt
     * broadcasts the pay status.
     */
    private boolean isRefreshDetail;

    /**
     * Last detail received; stays null until the first load, which the call handler checks for.
     */
    private ExerciseSignDetailEntity mSignDetail;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.sign_detail));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected ExerciseSignDetailPresenter createPresenter() {
        return new ExerciseSignDetailPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_sign_detail;
    }

    @Override
    protected void initViews() {
        // Stores an id as the pay button's tag; the same button is later handed to
        // AntiShakeUtils.isInvalidClick.
        mBtnPay.setTag(R.id.last_click_time);
    }

    /**
     * Quietly skips the request when either id is missing, so an intent without them leaves the
     * screen unfilled.
     */
    private void getSignDetail() {
        if (StringUtils.isEmpty(mExerciseSignId) || StringUtils.isEmpty(mExerciseId)) {
            return;
        }
        mPresenter.getSignUpDetail(mExerciseId, mFromErp, mExerciseSignId);
    }

    /**
     * Reloading here rather than once at creation means the detail is fetched again when the user
     * returns from the WeChat payment screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        mExerciseSignId = intent.getStringExtra("exercise_sign_id");
        mExerciseId = intent.getStringExtra("exercise_id");
        mIsShowSuccessTip = intent.getBooleanExtra("exercise_show_success_tip", false);
        mIsSignIn = intent.getBooleanExtra("is_sign_and_sign_in", false);
        mFromErp = getIntent().getBooleanExtra("exercise_from_erp", false);
        getSignDetail();
    }

    /**
     * Fills the screen from a loaded detail; a null detail is stored but nothing is drawn.
     */
    @Override
    public void setSignUpDetail(ExerciseSignDetailEntity signDetail) {
        this.mSignDetail = signDetail;

        if (mSignDetail == null) {
            return;
        }

        mTivActivityName.setTextContent(signDetail.getActivityName());
        mTivAddress.setTextContent(signDetail.getAddress());
        // Shows the activity time range as start and end, each formatted by DateUtils.dateStr2HHmm
        // and joined by "~".
        mTivDate.setTextContent(DateUtils.dateStr2HHmm(signDetail.getActivityStar()) + "~" + DateUtils.dateStr2HHmm(signDetail.getActivityEnd()));
        mTivSignCode.setTextContent(signDetail.getActivitySignCode());
        // Three cases pick the layout. Unpaid with an amount above 0 shows the fee and pay button.
        // Paid hides them and shows the tip and date. Any other status shows the tip only when the
        // intent asked for it. An unpaid record with amount 0 and no success-tip flag matches
        // none, so visibility stays as the layout set it.
        if ("未付款".equals(signDetail.getPayStatus()) && signDetail.getPayAmount() > 0) {
            mLlPayTip.setVisibility(View.VISIBLE);
            mTvTitleFee.setText(CommonUtil.formatDoubleNumber(signDetail.getPayAmount()) + "元");
            mBtnPay.setVisibility(View.VISIBLE);

            mTivSignDate.setVisibility(View.GONE);
            mTvSignTip.setVisibility(View.GONE);
        } else if ("已付款".equals(signDetail.getPayStatus())) {
            mBtnPay.setVisibility(View.GONE);
            mLlPayTip.setVisibility(View.GONE);
            // Only the paid branch swaps the tip text when the user signed up and signed in
            // together.
            if (mIsSignIn) {
                mTvSignTip.setText(getString(R.string.sign_up_and_in_successful));
            }
            mTvSignTip.setVisibility(View.VISIBLE);
            mTivSignDate.setVisibility(View.VISIBLE);
            // Shows the pay date for a paid activity (amount above 0) and the sign-up date for a
            // free one.
            mTivSignDate.setTextContent(signDetail.getPayAmount() > 0 ? signDetail.getPayDate() : signDetail.getSignDate());
        } else if (mIsShowSuccessTip) {
            mTvSignTip.setVisibility(View.VISIBLE);
            mLlPayTip.setVisibility(View.GONE);
            mTivSignDate.setVisibility(View.VISIBLE);
            mTivSignDate.setTextContent(signDetail.getPayAmount() > 0 ? signDetail.getPayDate() : signDetail.getSignDate());
        }

        mTivFee.setTextContent(mPresenter.convertPayStr(this, signDetail.getPayAmount()));
        mTvResponsor.setText(mSignDetail.getActUserName());
        mTvResponsorPhone.setText(mSignDetail.getActUserMobile());

        // Applicant name and phone come from the logged-in user, not from the detail.
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo != null) {
            mTvApplicants.setText(userInfo.getName());
            mTvSignPhone.setText(userInfo.getPhone());
        }

        if (isRefreshDetail) {
            ExerciseSignStatusEvent event = new ExerciseSignStatusEvent();
            event.setSignStatus(mSignDetail.getPayStatus());
            EventBus.getDefault().post(event);
        }

    }


    /**
     * Copies each field of the server's payment order into a WeChat PayReq and sends it.
     * isRefreshDetail is set first so the reload on return reports the new status.
     */
    @Override
    public void startWxPay(PayEntity payEntity) {
        isRefreshDetail = true;
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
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

    @OnClick({R.id.btn_pay, R.id.tv_responsor_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay: {
                // Ignores a second tap on the button within 4000 ms.
                if (AntiShakeUtils.isInvalidClick(mBtnPay, 4000)) {
                    return;
                }
                if (StringUtils.isEmpty(mExerciseSignId) || StringUtils.isEmpty(mExerciseId)) {
                    return;
                }
                mPresenter.pay(mExerciseSignId, mFromErp, mExerciseId);
                break;
            }
            case R.id.tv_responsor_phone: {
                // Asks for CALL_PHONE with request code 200. Dialing happens only once it is
                // granted, and only if a detail has already loaded.
                PermissionUtils.requestPermissions(this, 200, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (mSignDetail == null) {
                            return;
                        }
                        IntentUtil.openCall(ExerciseSignDetailActivity.this, mSignDetail.getActUserMobile());
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        ToastUtils.showLongCenterToast(ExerciseSignDetailActivity.this, getString(R.string.reject_permission_tip));
                    }
                });
                break;
            }
        }
    }
}
