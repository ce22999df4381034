/*
 * Shows one exercise and handles sign-up, refund, sharing, the invite card and map directions for
 * it. initViews reads the exercise id and ERP flag from the intent and asks
 * ExerciseDetailPresenter for the detail, the sign-up list and the poster. The IExerciseDetailView
 * callbacks fill the views and keep mExerciseDetail, mSignList and mDynamicInviteCardEntity for
 * later clicks. What the sign button does depends on the status string in mExerciseDetail, which
 * is edited locally after sign-up, refund or an ExerciseSignStatusEvent and then shown again by
 * setBtnStatus. Tapping the address asks for location permission, takes one location fix and
 * passes both positions to the presenter for a map dialog.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.DynamicInviteCardEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseCollectEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.entity.exercise.SignedListEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.eventbus.exercise.ExerciseSignStatusEvent;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.exercise.ExerciseAvatarAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.exercise.presenter.ExerciseDetailPresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseDetailView;
import org.zendeto.bsapp.ui.widget.dialog.ExerciseCancleSignDialog;
import org.zendeto.bsapp.ui.widget.dialog.ExerciseSignDialog;
import org.zendeto.bsapp.ui.widget.dialog.MapDialog;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.BosumWebViewClient;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own TencentLocationListener, so the same instance is registered in
 * startLocate and removed in onLocationChanged and onDestroy.
 */
public class ExerciseDetailActivity extends BaseToolbarActivity<ExerciseDetailPresenter>
        implements IExerciseDetailView, TencentLocationListener {

    @BindView(R.id.tv_invite_card)
    TextView mTvInviteCard;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_limit_people)
    TextView mTvLimitPeople;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sponsor)
    TextView mTvSponsor;
    @BindView(R.id.rv_avatar)
    RecyclerView mRvAvatar;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.wv_detail)
    WebView mWvDetail;
    @BindView(R.id.btn_sign)
    Button mBtnSign;
    @BindView(R.id.tv_sign_count)
    TextView mTvSignCount;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Receives at most four avatar URLs, because setSignList cuts the list at four.
     */
    private ExerciseAvatarAdapter mExerciseAvatarAdapter;
    /**
     * Null until the first successful fix; it is handed back to showMapDialog, and the dialog that
     * call returns is kept here for the next fix.
     */
    private MapDialog mMapDialog;
    /**
     * Null until setExerciseDetail runs, and most click handlers return early while it is null;
     * its sign status is changed in place after sign-up, refund and status events.
     */
    private ExerciseDetailEntity mExerciseDetail;
    /**
     * Shared by setSignList and setSignUpResult, which appends the current user locally after a
     * sign-up.
     */
    private List<SignedListEntity> mSignList;
    private String mExerciseId;
    /**
     * False unless the intent says otherwise; it is passed to the detail, list, poster, sign and
     * cancel requests and to every activity started here except InviteCardActivity.
     */
    private boolean mFromErp;
    private ExerciseSignDialog mExerciseSignDialog;
    private ExerciseCancleSignDialog mCancleSignDialog;
    /**
     * Set by setPoster; the invite card click does nothing while it is null.
     */
    private DynamicInviteCardEntity mDynamicInviteCardEntity;
    private TencentLocationManager mLocationManager;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.exercise_detail));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {

            @Override
            public void onMenuClick() {
                ExerciseDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_detail;
    }

    @Override
    protected ExerciseDetailPresenter createPresenter() {
        return new ExerciseDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        UmengUtils.addEvent(this, "UM_act_info");
        // The button's tag is set to the last_click_time id before the button is given to
        // AntiShakeUtils in onViewClicked.
        mBtnSign.setTag(R.id.last_click_time);
        mRvAvatar.setHasFixedSize(true);
        mRvAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mExerciseAvatarAdapter = new ExerciseAvatarAdapter(this);
        mRvAvatar.setAdapter(mExerciseAvatarAdapter);
        Intent intent = getIntent();
        mExerciseId = intent.getStringExtra("exercise_id");
        // The ERP flag defaults to false when the extra is missing.
        mFromErp = intent.getBooleanExtra("exercise_from_erp", false);
        // Without an id no request is sent, and the screen keeps whatever the layout shows.
        if (!StringUtils.isEmpty(mExerciseId)) {
            mPresenter.getExerciseDetail(mFromErp, mExerciseId);
            getSignList();
            mPresenter.getPoster(mExerciseId, mFromErp);
        }
    }

    @OnClick({R.id.btn_sign, R.id.rl_sign_list, R.id.tv_address, R.id.tv_invite_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign: // 报名
                // The button and 5000L are given to AntiShakeUtils; if it reports the click as
                // invalid, the tap is dropped before any sign logic runs.
                if (AntiShakeUtils.isInvalidClick(mBtnSign, 5000L)) {
                    return;
                }
                clickSignBtn();
                break;
            case R.id.rl_sign_list: // 报名列表
                // A loaded detail with an activity id is needed; the count sent comes from the
                // detail's getSignUpCount, not from the size of mSignList.
                if (ValidationUtil.isEmpty(mExerciseDetail) || ValidationUtil.isEmpty(mExerciseDetail.getActivityId())) {
                    return;
                }
                Intent intent = new Intent(this, ExerciseSignListActivity.class);
                intent.putExtra("exercise_id", mExerciseId);
                intent.putExtra("exercise_sign_up_count", mExerciseDetail.getSignUpCount());
                intent.putExtra("exercise_from_erp", mFromErp);
                startActivity(intent);
                break;
            case R.id.tv_address: // 定位
                // Fine and coarse location are requested together under request code 100; a denial
                // only shows a toast.
                PermissionUtils.requestPermissions(this, 100,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"},
                        new PermissionUtils.OnPermissionListener() {

                            @Override
                            public void onPermissionGranted() {
                                // Android 7.0 及以上需判断是否打开了定位服务
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !NetworkUtil.isOPen(ExerciseDetailActivity.this)) {
                                    // 弹出Toast
                                    ToastUtils.showLongCenterToast(ExerciseDetailActivity.this, getString(R.string.locate_tip));
                                }
                                // Location starts whether or not the service check passed; the
                                // toast above is only a warning.
                                startLocate();
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                ToastUtils.showLongCenterToast(ExerciseDetailActivity.this,
                                        getString(R.string.reject_locate_permission_tip));
                            }

                        });
                break;
            case R.id.tv_invite_card: // 跳转邀请函
                // Both the poster and the detail must be loaded, because both go into the
                // InviteCardActivity intent.
                if (mDynamicInviteCardEntity == null) {
                    return;
                }
                if (mExerciseDetail == null) {
                    return;
                }
                Intent inviteCardIntent = new Intent(this, InviteCardActivity.class);
                inviteCardIntent.putExtra("exercise_invite_card", mDynamicInviteCardEntity);
                inviteCardIntent.putExtra("exercise_detail", mExerciseDetail);
                startActivity(inviteCardIntent);
                break;
            default:
                break;
        }

    }

    private void startLocate() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // Cached fixes are allowed and the interval is 100 * 1000 ms, that is 100 seconds between
        // updates; the request level is passed as it is.
        request.setAllowCache(true).setInterval(100 * 1000L).setRequestLevel(3);
        mLocationManager = TencentLocationManager.getInstance(this);
        // Updates stop at the first successful fix in onLocationChanged, or at removeUpdates in
        // onDestroy.
        mLocationManager.requestLocationUpdates(request, this);
    }

    /**
     * The next step depends on the sign status: 未报名 (not signed up) or 已退费 (refunded) starts a
     * sign-up, 未付款 (unpaid) opens the sign record, and 已付款 (paid) opens the options dialog. Any
     * other status does nothing.
     */
    private void clickSignBtn() {
        if (mExerciseDetail == null) {
            return;
        }
        if ("未报名".equals(mExerciseDetail.getSignStatus()) || "已退费".equals(mExerciseDetail.getSignStatus())) {
            if (ValidationUtil.isEmpty(mExerciseId)) {
                return;
            } else {
                // The questionnaire is opened for a result, so the sign-up is sent from
                // onActivityResult once it returns with RESULT_OK.
                if ("Y".equals(mExerciseDetail.getIsResourceCollect())) { // 开启了问卷调查
                    intentToResourceCollect(false);
                } else {
                    mPresenter.validateInfo(mExerciseId, false, mFromErp);
                }
            }
        } else if ("未付款".equals(mExerciseDetail.getSignStatus())) {
            // Opens the existing sign record without the success tip.
            intentToSignDetail(mExerciseDetail.getActivitySignId(), false);
        } else if ("已付款".equals(mExerciseDetail.getSignStatus())) {
            if (mExerciseDetail == null) {
                return;
            }
            // A new dialog is built on each tap; the reference is kept so that
            // cancleSignUpSuccessful and onDestroy can dismiss it.
            mExerciseSignDialog = new ExerciseSignDialog(this);
            mExerciseSignDialog.show();
            // Only exactly "N" hides the resource button; any other value, null included, keeps
            // it.
            if ("N".equals(mExerciseDetail.getIsResourceCollect())) { // 不需要问卷调查
                mExerciseSignDialog.hideResourceButton();
            }
            mExerciseSignDialog.setClickListener(new ExerciseSignDialog.OnClickListener() {

                @Override
                public void onCheckTicket() {
                    intentToSignDetail(mExerciseDetail.getActivitySignId(), false);
                }

                @Override
                public void onCancleSign() {
                    // The refund-reason code key is sent as it is; the reasons are shown later in
                    // setCancleSignReasons.
                    mPresenter.getCodeValue("ACTIVITY_REFUND_REASON");
                }

                @Override
                public void onCheckResource() {
                    intentToResourceCollect(true);
                }
            });
        }
    }

    /**
     * With false, the form starts under request code 180 so its result submits the sign-up; with
     * true, it starts plainly and no result is handled.
     */
    private void intentToResourceCollect(boolean editCollectResource) {
        Intent intent = new Intent(this, ExerciseResourceCollectActivity.class);
        intent.putExtra("exercise_edit_collect_resource", editCollectResource); // 是否是修改资源
        intent.putExtra("exercise_from_erp", mFromErp);
        intent.putExtra("exercise_id", mExerciseId);
        if (!editCollectResource) {
            startActivityForResult(intent, 180);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 填写资源信息返回后提交报名
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under request code 180 sends a sign-up; a cancelled form leaves the
        // status unchanged.
        if (resultCode == RESULT_OK && requestCode == 180) {
            // Starts as an empty entity, so the getters below still have an object when the form
            // returns no entity extra.
            ExerciseCollectEntity collectEntity = new ExerciseCollectEntity();
            if (data.hasExtra("exercise_collect_entity")) {
                collectEntity = (ExerciseCollectEntity) data.getSerializableExtra("exercise_collect_entity");
            }
            HashMap<String, String> contact = new HashMap<>();
            UserEntity userInfo = UserManager.instance.getUserInfo();
            contact.put("contactName", userInfo.getName());
            contact.put("contactMobile", userInfo.getPhone());

            // The profile's company name decides all three fields. If it is non-empty, company,
            // position and industry come from the profile. If it is empty, company and industry
            // come from the questionnaire and position is fixed to 其他 (other).
            if (StringUtils.isNotEmpty(userInfo.getCompanyName())) {
                contact.put("companyName", userInfo.getCompanyName());
            } else {
                contact.put("companyName", collectEntity.getCompanyName());
            }
            if (StringUtils.isNotEmpty(userInfo.getCompanyName())) {
                contact.put("position", userInfo.getCompanyPosition());
            } else {
                contact.put("position", "其他");
            }

            if (StringUtils.isNotEmpty(userInfo.getCompanyName())) {
                contact.put("industry", userInfo.getIndustryOne());
            } else {
                contact.put("industry", collectEntity.getCompanyIndustry());
            }

            mPresenter.signUp(mExerciseId, mFromErp, contact, false);
        }
    }

    @Override
    public void setExerciseDetail(ExerciseDetailEntity mExerciseDetail) {
        // Stored before the null check, so a null detail also clears the previous one.
        this.mExerciseDetail = mExerciseDetail;
        if (mExerciseDetail == null) {
            return;
        }
        setBtnStatus(mExerciseDetail);
        mTvAddress.setText(StringUtils.showData(mExerciseDetail.getAddress()));
        PICImageLoader.displayImage(this, mExerciseDetail.getCoverUrl(), mIvCover);
        // Start and end are each formatted by DateUtils.dateStr2HHmm and joined with "~".
        mTvDate.setText(
                DateUtils.dateStr2HHmm(mExerciseDetail.getActivityStar()) + "~" + DateUtils.dateStr2HHmm(
                        mExerciseDetail.getActivityEnd()));
        // For example, a limit of 30 shows 限30人 (limited to 30 people).
        mTvLimitPeople.setText("限" + mExerciseDetail.getPeopleLimit() + "人");
        mTvName.setText(mExerciseDetail.getActivityName());
        mTvSponsor.setText(StringUtils.showData(mExerciseDetail.getSponsor()));
        // The fee label is hidden when empty, but its text is set in either case.
        mTvDesc.setVisibility(StringUtils.isEmpty(mExerciseDetail.getFeeLabel()) ? View.GONE : View.VISIBLE);
        mTvDesc.setText(mExerciseDetail.getFeeLabel());
        // Group activities ("Y") hide the fee. Otherwise ERP activities show the fee range text as
        // it is, and the rest show getActivityFee converted by the presenter.
        if ("Y".equals(mExerciseDetail.getIsFromGroup())) {
            mTvFee.setVisibility(View.GONE);
        } else {
            mTvFee.setVisibility(View.VISIBLE);
            if (mFromErp) {
                mTvFee.setText(mExerciseDetail.getFeeRange());
            } else {
                mTvFee.setText(mPresenter.convertPayStr(this, mExerciseDetail.getActivityFee()));
            }
        }
        // setSignList writes the same view from the list size, so whichever callback arrives last
        // sets the count shown.
        mTvSignCount.setText("已报名 (" + mExerciseDetail.getSignUpCount() + ")");

        // 关于详情中的webView
        WebSettings webSettings = mWvDetail.getSettings();

        // 支持Js交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Clears the WebView cache, disk files included, before new content is loaded.
        mWvDetail.clearCache(true);
        webSettings.setLoadsImagesAutomatically(true);

        mWvDetail.setWebViewClient(new BosumWebViewClient());
        // The description holds a URL here, which is fetched through CommonUtil.getHTML; when it
        // is empty the WebView stays blank.
        String designUrl = mExerciseDetail.getActivityDescribe();
        if (!ValidationUtil.isEmpty(designUrl)) {
            // 在子线程中获取详情HTML，再回到主线程加载
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The prefix adds a viewport meta tag that fixes the scale at 1.0 and a style
                    // that limits images to 100% width, so the fetched HTML fits the screen.
                    final String finalDesignUrl = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}</style></header>"
                            + CommonUtil.getHTML(designUrl,
                            "utf-8");
                    // The WebView is loaded back on the main thread, since the fetch runs on the
                    // worker thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The base URL is null, so the HTML is loaded as inline data in utf-8.
                            mWvDetail.loadDataWithBaseURL(null,
                                    finalDesignUrl, "text/html;charset=utf-8", "utf-8",
                                    null);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * A status outside these four leaves the button text unchanged.
     */
    private void setBtnStatus(ExerciseDetailEntity entity) {
        if ("未报名".equals(entity.getSignStatus()) || "已退费".equals(entity.getSignStatus())) {
            mBtnSign.setText(getString(R.string.sign_up));
        } else if ("未付款".equals(entity.getSignStatus())) {
            mBtnSign.setText(getString(R.string.unpay));
        } else if ("已付款".equals(entity.getSignStatus())) {
            mBtnSign.setText(getString(R.string.signed_up));
        }
    }

    /**
     * Keeps the list, shows the first four avatars and shows the full count. For example, 7
     * entries give 4 avatar URLs and "已报名 (7)" (7 signed up). A null or empty list clears the
     * avatars and shows 0.
     */
    @Override
    public void setSignList(List<SignedListEntity> mSignList) {
        this.mSignList = mSignList;
        List<String> avataList = new ArrayList<>();
        if (!ValidationUtil.isEmpty(mSignList)) {
            for (int i = 0; i < mSignList.size(); i++) {
                // Stops after index 3, so the adapter gets at most four URLs.
                if (i >= 4) {
                    break;
                }
                avataList.add(mSignList.get(i).getHeadUrl());
            }
        }
        mExerciseAvatarAdapter.setData(avataList);
        int size = ValidationUtil.isEmpty(mSignList) ? 0 : mSignList.size();
        mTvSignCount.setText("已报名 (" + size + ")");
    }

    /**
     * If validate is true, the status is set from the fee: a fee of 50 gives 未付款 (unpaid) and a
     * fee of 0 gives 已付款 (paid). The current user is added to the list locally, the button is
     * updated and the sign record opens with the success tip. If validate is false,
     * ExerciseFillInfoActivity opens with the detail.
     */
    @Override
    public void setSignUpResult(boolean validate, String activitySignId) {
        // The sign id is stored first, so later unpaid or paid taps open this sign record.
        mExerciseDetail.setActivitySignId(activitySignId);
        if (validate) {
            if (mExerciseDetail.getActivityFee() > 0) {
                mExerciseDetail.setSignStatus("未付款");
            } else {
                mExerciseDetail.setSignStatus("已付款");
            }

            if (ValidationUtil.isEmpty(mSignList)) {
                // An empty list is replaced with a new one before appending, so the count goes
                // from 0 to 1.
                mSignList = new ArrayList<>();
            }
            SignedListEntity signedListEntity = new SignedListEntity();
            // The entry is appended even without user info; it then has no head URL but still
            // counts.
            if (UserManager.instance.getUserInfo() != null) {
                signedListEntity.setHeadUrl(UserManager.instance.getUserInfo().getIconURL());
            }
            mSignList.add(signedListEntity);
            setSignList(mSignList);
            setBtnStatus(mExerciseDetail);
            intentToSignDetail(activitySignId, true);
        } else {
            Intent intent = new Intent(this, ExerciseFillInfoActivity.class);
            intent.putExtra("exercise_detail", mExerciseDetail);
            intent.putExtra("exercise_from_erp", mFromErp);
            startActivity(intent);
        }
    }

    /**
     * Opens the sign record with the success tip, using the detail's activity id when the detail
     * is loaded, then posts the new status and finishes.
     */
    @Override
    public void signSuccessful(String activitySignId) {
        Intent intent = new Intent(this, ExerciseSignDetailActivity.class);
        intent.putExtra("exercise_sign_id", activitySignId);
        intent.putExtra("exercise_show_success_tip", true);
        intent.putExtra("exercise_from_erp", mFromErp);
        if (!ValidationUtil.isEmpty(mExerciseDetail)) {
            intent.putExtra("exercise_id", mExerciseDetail.getActivityId());
        } else {
            intent.putExtra("exercise_id", mExerciseId);
        }
        startActivity(intent);
        // Same rule as setSignUpResult: a fee above 0 gives 未付款, otherwise 已付款.
        String signStatus = mExerciseDetail.getActivityFee() > 0 ? "未付款" : "已付款";
        ExerciseSignStatusEvent exerciseSignStatusEvent = new ExerciseSignStatusEvent();
        exerciseSignStatusEvent.setSignStatus(signStatus);
        // The activity is still registered here, so with EventBus's default posting mode its own
        // updateSignStatus also runs during this post, before finish.
        EventBus.getDefault().post(exerciseSignStatusEvent);
        finish();
    }

    @Override
    public void setCancleSignReasons(List<String> reason) {
        // The dialog is created once and reused; its reasons and listener are replaced on every
        // call.
        if (mCancleSignDialog == null) {
            mCancleSignDialog = new ExerciseCancleSignDialog(this);
        }
        mCancleSignDialog.show();
        mCancleSignDialog.setReasons(reason);
        mCancleSignDialog.setClickListener(new ExerciseCancleSignDialog.OnClickListener() {

            @Override
            public void onSureClick(String reason) {
                // The reason chosen in the dialog is sent together with the exercise id and ERP
                // flag.
                mPresenter.cancleSign(mExerciseId, reason, mFromErp);
            }
        });
    }

    @Override
    public void setPoster(DynamicInviteCardEntity data) {
        // Stored whether or not a share URL exists, so the invite card click only depends on the
        // poster having arrived.
        mDynamicInviteCardEntity = data;
        String shareUrl = data.getShareUrl();
        // With an empty share URL there is no share menu and the invite card text keeps its layout
        // visibility.
        if (!StringUtils.isEmpty(shareUrl)) {
            setRightMenuOne(R.drawable.common_share, new OnMenuClickListener() {

                @Override
                public void onMenuClick() {
                    // Sharing works only once the detail is loaded; the invitation text joins the
                    // user name, which is empty without user info, and the activity name.
                    if (mExerciseDetail != null) {
                        ShareDialogView view = new ShareDialogView(ExerciseDetailActivity.this);
                        String userName = "";
                        if (UserManager.instance.getUserInfo() != null) {
                            userName = UserManager.instance.getUserInfo().getName();
                        }
                        view.show();
                        view.setShareContent(shareUrl, mExerciseDetail.getActivityName(),
                                userName + "邀请您一起参加" + mExerciseDetail.getActivityName() + "活动，快来报名与我一起参会吧！",
                                mExerciseDetail.getCoverUrl());
                        view.setOnClickShareListener(new ShareDialogView.OnClickShareListener() {

                            @Override
                            public void onClickShare() {
                                // The share is recorded only when an exercise id exists.
                                if (StringUtils.isEmpty(mExerciseId)) {
                                    return;
                                }
                                mPresenter.recordShare(mExerciseId);
                            }
                        });
                    }
                }
            });
            mTvInviteCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        super.onErrorCode(resultEntity);
    }

    /**
     * The sign-up list is fetched again because the local list may still include the user. The
     * status becomes 已退费 (refunded), so the button shows sign up again and the next tap starts a
     * new sign-up.
     */
    @Override
    public void cancleSignUpSuccessful() {
        mPresenter.getSignUpList(mExerciseId, mFromErp);
        ToastUtils.showShortCenterToast(this, getString(R.string.cancle_sign_successful));
        if (mCancleSignDialog != null) {
            mCancleSignDialog.dismiss();
        }
        if (mExerciseSignDialog != null) {
            mExerciseSignDialog.dismiss();
        }
        mExerciseDetail.setSignStatus("已退费");
        setBtnStatus(mExerciseDetail);
    }

    /**
     * Uses mExerciseId as the exercise id, whereas signSuccessful prefers the id from the loaded
     * detail.
     */
    private void intentToSignDetail(String activitySignId, boolean showSuccessTip) {
        Intent intent = new Intent(this, ExerciseSignDetailActivity.class);
        intent.putExtra("exercise_sign_id", activitySignId);
        intent.putExtra("exercise_id", mExerciseId);
        intent.putExtra("exercise_show_success_tip", showSuccessTip);
        intent.putExtra("exercise_from_erp", mFromErp);
        startActivity(intent);
    }

    /**
     * Receives status changes posted through EventBus; an empty status is ignored, and 已付款 (paid)
     * also fetches the list again so the new signer appears.
     */
    @Subscribe
    public void updateSignStatus(ExerciseSignStatusEvent exerciseSignStatusEvent) {
        if (exerciseSignStatusEvent == null || StringUtils.isEmpty(exerciseSignStatusEvent.getSignStatus())) {
            return;
        }
        mExerciseDetail.setSignStatus(exerciseSignStatusEvent.getSignStatus());
        setBtnStatus(mExerciseDetail);
        if ("已付款".equals(exerciseSignStatusEvent.getSignStatus())) {
            getSignList();
        }
    }

    private void getSignList() {
        if (!ValidationUtil.isEmpty(mExerciseId)) {
            mPresenter.getSignUpList(mExerciseId, mFromErp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check avoids registering twice on repeated resumes. Unregistering happens only in
        // onDestroy, so events posted while this screen is behind another one are still received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so no dialog window outlives the activity.
        if (mExerciseSignDialog != null) {
            mExerciseSignDialog.dismiss();
            mExerciseSignDialog = null;
        }
        if (mCancleSignDialog != null) {
            mCancleSignDialog.dismiss();
            mCancleSignDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops any location updates still running when the user leaves before a fix arrives.
        TencentLocationManager.getInstance(this).removeUpdates(this);
    }

    /**
     * On success, updates stop at once so only one fix is used, and the detail's coordinates are
     * the destination. A failure is only logged; updates continue at the 100-second interval until
     * a fix succeeds or onDestroy runs.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            TencentLocationManager.getInstance(this).removeUpdates(this);
            if (mExerciseDetail == null) {
                return;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // 定位成功
            mMapDialog = mPresenter.showMapDialog(mMapDialog, this, mExerciseDetail.getActAddrLat(),
                    mExerciseDetail.getActAddrLon(), latitude, longitude, mExerciseDetail.getAddress());
            LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + location.toString());
        } else {
            LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + error + ",错误描述=" + reason);

        }
    }

    /**
     * Status changes from the location provider are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

}
