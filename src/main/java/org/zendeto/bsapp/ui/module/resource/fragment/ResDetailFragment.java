/*
 * Shows the detail screen for one resource. It reads a resource ID and a list position from the
 * fragment arguments and asks the presenter to load the detail, and the presenter answers through
 * setResourceDetail, which fills every view. Clicks on collect, share, call, cooperate, the avatar
 * and the cooperator row either go to the presenter or open other screens. Presenter callbacks
 * change the counters on mResourceDetail in place, redraw the matching label and post a
 * RecommendListUpdateEvent with the stored position. The fragment registers with EventBus in
 * onResume and unregisters in onDestroy, so it can receive share-count events.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.RecommendListUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.ResourceDeleteEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.adapter.resource.DemandOperateAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.activity.InformResourceActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResOperateListActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.resource.presenter.ResDetailPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IRecommendDetailView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.EmptyLayout;
import org.zendeto.bsapp.ui.widget.dialog.CooperateDialog;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built through createPresenter, and Butter Knife binds the annotated views
 * below. setData must run before most click handlers can do anything, because they read
 * mResourceDetail.
 */
public class ResDetailFragment extends BaseToolbarFragment<ResDetailPresenter> implements IRecommendDetailView {

    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_club)
    TextView mTvClub;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.gv_img)
    NineGridImageView mGvImg;
    @BindView(R.id.tv_collect_count)
    TextView mTvCollectCount;
    @BindView(R.id.tv_share_count)
    TextView mTvShareCount;
    @BindView(R.id.tv_hand_count)
    TextView mTvHandCount;
    @BindView(R.id.tv_expired_date)
    TextView mTvExpiredDate;
    @BindView(R.id.ll_operate)
    LinearLayout mLlOperate;
    @BindView(R.id.rv_operate)
    RecyclerView mRvOperate;
    @BindView(R.id.btn_cooperate)
    Button mBtnCooperate;
    @BindView(R.id.tv_operate)
    TextView mTvOperate;

    /**
     * Null until the presenter delivers the detail. The collect, share and cooperate paths then
     * change its counters directly, so it holds the only up-to-date counts on screen.
     */
    private BosumCircleEntity mResourceDetail;
    private boolean isShowStatusBar = true;
    private TipDialog mTipDialog;
    /**
     * Comes from the RESOURCE_ID argument. The delete confirmation sends this value rather than
     * the entity's own ID.
     */
    private String mResourceId;
    /**
     * Kept across clicks because the presenter receives the previous dialog and returns the one to
     * keep, and cooperateCallback dismisses it.
     */
    private CooperateDialog mCooperateDialog;
    /**
     * List position from the arguments, 0 when absent. It is sent back in every
     * RecommendListUpdateEvent so the list can find the row to refresh.
     */
    private int mCurrentOperatePos;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Arguments are read here, and initViews only requests the detail when mResourceId is
        // non-empty.
        getBundle();
        setTitle(getString(R.string.detail));
        // 设置关闭按钮
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                getActivity().finish();
            }
        });
    }

    /**
     * The right toolbar action reads Delete when the logged-in user is the resource's contact and
     * Inform otherwise, and the same test picks the click branch. A click that fails the login
     * check does nothing more.
     */
    private void processRightText() {
        String text = (mResourceDetail != null && !ValidationUtil.isEmpty(UserManager.instance.getUserId())
                && UserManager.instance.getUserId().equals(mResourceDetail.getContactId())) ? getString(R.string.delete) :
                getString(R.string.inform);
        setRightText(text, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                if (mResourceDetail != null && UserManager.instance.getUserId().equals(mResourceDetail.getContactId())) {
                    // A new confirmation dialog is built on each click. Confirming sends the
                    // delete request, and the dialog stays open until deleteSuccessful finishes
                    // the activity.
                    mTipDialog = new TipDialog(mContext);
                    mTipDialog.show();
                    mTipDialog.setTipContent(getString(R.string.sure_to_delete_res));
                    mTipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                        @Override
                        public void onDialogSureClick() {
                            if (!ValidationUtil.isEmpty(mResourceDetail) && !StringUtils.isEmpty(mResourceDetail.getResourceId())) {
                                mPresenter.deleteResource(mResourceId);
                            }
                        }

                        @Override
                        public void onDialogCancleClick() {
                            mTipDialog.dismiss();
                        }
                    });
                } else {
                    // Reporting needs a loaded entity with a non-empty resource ID, which is then
                    // passed to the report screen as RESOURCE_ID.
                    if (mResourceDetail != null && !StringUtils.isEmpty(mResourceDetail.getResourceId())) {
                        IntentUtil.showIntent(mContext, InformResourceActivity.class, new String[]{"RESOURCE_ID"},
                                new String[]{mResourceDetail.getResourceId()});
                    }
                }
            }
        });
    }

    /**
     * Both values are read before the view is filled. current_position falls back to 0 when the
     * caller did not supply it.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        mResourceId = bundle.getString("RESOURCE_ID");
        mCurrentOperatePos = bundle.getInt("current_position", 0);
    }

    @Override
    protected ResDetailPresenter createPresenter() {
        return new ResDetailPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_recommend_detail;
    }

    @Override
    protected void initViews() {
        // Applies the stored flag, which defaults to true, so the status bar spacer is sized
        // unless setStatusBar(false) was called first.
        setStatusBar(isShowStatusBar);
        if (!ValidationUtil.isEmpty(mResourceId)) {
            mPresenter.getResourceDetail(mResourceId);
        }
        // The grid adapter is set before any data arrives, so setData can call setImagesData
        // directly.
        BosumNineGridAdapter bosumNineGridAdapter = new BosumNineGridAdapter();
        mGvImg.setAdapter(bosumNineGridAdapter);
    }

    /**
     * When true, the spacer view becomes as tall as the system status bar. When false, the spacer
     * keeps its layout height.
     */
    public void setStatusBar(boolean isShowStatusBar) {
        this.isShowStatusBar = isShowStatusBar;
        if (isShowStatusBar) {
            mStatusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight(mContext)));
        }
    }

    /**
     * One handler covers every clickable view. btn_cooperate and tv_hand_count share the cooperate
     * branch, and the presenter decides whether to show or reuse the dialog.
     */
    @OnClick({R.id.civ_avatar, R.id.tv_call, R.id.tv_share_count, R.id.tv_collect_count, R.id.btn_cooperate, R.id.ll_operate,
            R.id.tv_hand_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_operate:
                ResOperateListActivity.start(mContext, mResourceDetail.getResourceId());
                break;
            case R.id.btn_cooperate:
            case R.id.tv_hand_count:
                // 点击对接
                mCooperateDialog = mPresenter.clickCooperate(mCooperateDialog, mResourceDetail, mContext);
                break;
            case R.id.tv_collect_count:
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // Collecting updates the screen first and then sends the request. For example,
                // with isCollect "N" and a count of 4, the count becomes 5 with the selected icon,
                // and "Y" is sent. The guide popup only appears when going from "N" to "Y".
                if (mResourceDetail != null && !StringUtils.isBlank(mResourceDetail.getResourceId())) {
                    if ("N".equals(mResourceDetail.getIsCollect())) {
                        TipPopwindowManager.instance.showPopwindow(mContext, 2, "tip_show_my_collect",
                                mTvCollectCount, mContext.getString(R.string.tip_to_my_collect));
                    }
                    // Any value other than "Y", including null, is treated as not collected, so
                    // the click sends "Y".
                    String collect = "Y";
                    if ("Y".equals(mResourceDetail.getIsCollect())) {
                        collect = "N";
                    }
                    setCollectStatus(collect);
                    mPresenter.collectResource(mResourceDetail.getResourceId(), collect);
                }
                break;
            case R.id.tv_share_count:
                // 分享
                mPresenter.share(mResourceDetail, mContext);
                break;
            case R.id.tv_call:
                if (mResourceDetail != null && !ValidationUtil.isEmpty(mResourceDetail.getResourcePhone())) {
                    // Dialing needs CALL_PHONE (request code 3000). If granted, an analytics event
                    // is logged before the dialer opens. If denied, a long toast appears. If there
                    // is no phone number, only a short toast is shown.
                    PermissionUtils.requestPermissions(mContext, 3000,
                            new String[]{"android.permission.CALL_PHONE"}, new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    UmengUtils.addEvent(ResDetailFragment.this.getContext(), "UM_tap_res_phone");
                                    IntentUtil.openCall(mContext, mResourceDetail.getResourcePhone());
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                    ToastUtils.showLongCenterToast(mContext, mContext.getString(R.string.reject_permission_tip));
                                }
                            });
                } else {
                    ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.tip_no_phone));
                }
                break;
            case R.id.civ_avatar:
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // Opens the contact's profile page, passing contact_id. Requires login and a
                // non-empty contact ID.
                if (!ValidationUtil.isEmpty(mResourceDetail) && !ValidationUtil.isEmpty(mResourceDetail.getContactId())) {
                    IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                            new String[]{mResourceDetail.getContactId()});
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setResourceDetail(BosumCircleEntity recommendEntity) {
        mResourceDetail = recommendEntity;
        if (mResourceDetail != null && !ValidationUtil.isEmpty(UserManager.instance.getUserId()) &&
                UserManager.instance.getUserId().equals(mResourceDetail.getContactId())) {
            setRightText(getString(R.string.delete));
        }
        setData(recommendEntity);
    }

    /**
     * Rebuilds every view from the entity. A null entity returns early and leaves the views as
     * they were. An empty resource ID shows the no-resource empty state, clears the toolbar text,
     * hides the counters and expiry date, and makes the cooperate button invisible.
     */
    public void setData(BosumCircleEntity recommendEntity) {
        mResourceDetail = recommendEntity;
        if (mResourceDetail == null) {
            return;
        }
        if (StringUtils.isEmpty(mResourceDetail.getResourceId())) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATU_NO_RES);
            setRightText("");
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            processRightText();
        }
        mTvCall.setVisibility(ValidationUtil.isEmpty(recommendEntity.getResourcePhone()) ? View.GONE : View.VISIBLE);
        // 设置城市
        if (StringUtils.isNotEmpty(recommendEntity.getCityName())) {
            mTvCity.setVisibility(View.VISIBLE);
            mTvCity.setText(recommendEntity.getCityName());
        } else {
            mTvCity.setVisibility(View.GONE);
        }
        mTvClub.setText(recommendEntity.getGroupName());
        mTvCompany.setText(recommendEntity.getCompanyName());
        mTvCompany.setVisibility(StringUtils.isEmpty(recommendEntity.getCompanyName()) ? View.GONE : View.VISIBLE);

        // The share guide popup is only shown to the resource's own contact.
        if (!ValidationUtil.isEmpty(recommendEntity.getContactId())
                && recommendEntity.getContactId().equals(UserManager.instance.getUserId())) {
            // 分享引导
            TipPopwindowManager.instance.showPopwindow(mContext, 2, "tip_share_my_res"
                    , mTvShareCount, mContext.getString(R.string.tip_share_my_res));
        }

        // 已收藏和未收藏的图标
        Drawable drawableCollect;
        if ("Y".equals(recommendEntity.getIsCollect())) {
            drawableCollect = mContext.getResources().getDrawable(R.drawable.recommand_collect_select);
        } else {
            drawableCollect = mContext.getResources().getDrawable(R.drawable.recommand_collect_normal);
        }
        mTvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, drawableCollect, null, null);

        // 展示头像图片
        PICImageLoader.displayImageAvatar(mContext, recommendEntity.getIconURL(), mCivAvatar);

        String resourceNo = recommendEntity.getResourceNo();
        // Appends the last five characters of the resource number after the description. For
        // example, "AB1234567" (length 9) gives substring(4), which is "34567". start is the
        // description length, so the presenter styles only the appended suffix. Numbers shorter
        // than five characters show the description alone.
        if (!StringUtils.isEmpty(resourceNo) && resourceNo.length() >= 5) {
            resourceNo = resourceNo.substring(resourceNo.length() - 5); // 去掉前面的
            mTvContent.setText(recommendEntity.getResourceDesc() + " #搜索资源编号" + resourceNo);
            String content = recommendEntity.getResourceDesc() + " #搜索资源编号" + resourceNo;
            int start = recommendEntity.getResourceDesc().length();
            mPresenter.setSpanString(mTvContent, R.dimen.textsize_16, mContext, content, start);
        } else {
            mTvContent.setText(recommendEntity.getResourceDesc());
        }

        mTvUsername.setText(recommendEntity.getName());
        // A zero count shows the label word instead of "0", and the lines below set it at size 14.
        // For example, a collectTotal of 0 shows the collect label at textsize_14, while 7 shows
        // "7" at textsize_16.
        mTvCollectCount.setText((recommendEntity.getCollectTotal() == 0) ? "收藏" : String.valueOf(recommendEntity.getCollectTotal()));
        mTvShareCount.setText((recommendEntity.getShareTotal() == 0) ? "分享" : String.valueOf(recommendEntity.getShareTotal()));
        mTvHandCount.setText((recommendEntity.getAbutTotal() == 0) ? "对接" : String.valueOf(recommendEntity.getAbutTotal()));

        setTextSize(mTvCollectCount, recommendEntity.getCollectTotal() == 0 ? R.dimen.textsize_14 : R.dimen.textsize_16);
        setTextSize(mTvShareCount, recommendEntity.getShareTotal() == 0 ? R.dimen.textsize_14 : R.dimen.textsize_16);
        setTextSize(mTvHandCount, recommendEntity.getAbutTotal() == 0 ? R.dimen.textsize_14 : R.dimen.textsize_16);
        // 到期日期或对接完成提示
        String expiredStr;
        // The status code is looked up in CooperateConstant.RES_STATUS. Unless it maps to the
        // completed text, the end date without its time is shown with the expiry suffix. Otherwise
        // the successful partner's name goes through exchangeText and is shown with the success
        // suffix.
        if (!"对接完成".equals(CooperateConstant.RES_STATUS.get(recommendEntity.getResourceStatus()))) {
            expiredStr = DateUtils.strWithoutTime(mResourceDetail.getResourceEndDate()) + "到期";
        } else {
            expiredStr = CommonUtil.exchangeText(recommendEntity.getAbutSuccessName()) + "已成功对接";
        }
        mTvExpiredDate.setText(expiredStr);
        String currentId = UserManager.instance.getUserId();
        // 附图
        List<String> originImgList = recommendEntity.getResourcePicUrlList();
        List<ImageItem> imageList = new ArrayList<>();
        // Each picture URL is wrapped in an ImageItem. With a null or empty list the grid is
        // hidden and its earlier images are left untouched.
        if (!ValidationUtil.isEmpty(originImgList)) {
            for (String imageStr : originImgList) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(imageStr);
                imageList.add(imageItem);
            }
            // 展示图片
            mGvImg.setImagesData(imageList);
            mGvImg.setVisibility(View.VISIBLE);
        } else {
            mGvImg.setVisibility(View.GONE);
        }
        // 无资源ID时隐藏操作项
        mTvCollectCount.setVisibility(StringUtils.isEmpty(mResourceDetail.getResourceId()) ? View.GONE : View.VISIBLE);
        mTvHandCount.setVisibility(StringUtils.isEmpty(mResourceDetail.getResourceId()) ? View.GONE : View.VISIBLE);
        mTvShareCount.setVisibility(StringUtils.isEmpty(mResourceDetail.getResourceId()) ? View.GONE : View.VISIBLE);
        mTvExpiredDate.setVisibility(StringUtils.isEmpty(mResourceDetail.getResourceId()) ? View.GONE : View.VISIBLE);
        // 当前用户是否是资源发起人
        mBtnCooperate.setVisibility((StringUtils.isEmpty(mResourceDetail.getResourceId())
                || StringUtils.isEmpty(currentId) || currentId.equals(mResourceDetail.getContactId())) ? View.INVISIBLE
                : View.VISIBLE);
        // 初始化对接列表(横向)
        if (mResourceDetail.getAbutTotal() > 0) {
            mLlOperate.setVisibility(View.VISIBLE);
            mRvOperate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            DemandOperateAdapter demandOperateAdapter = new DemandOperateAdapter(mContext);
            mRvOperate.setAdapter(demandOperateAdapter);
            if (mResourceDetail.getAbutTotal() > 3) {
                demandOperateAdapter.setData(mResourceDetail.getResOperateList().subList(0, 3));
                mTvOperate.setText("等" + mResourceDetail.getAbutTotal() + "位博友正在对接");
            } else {
                demandOperateAdapter.setData(mResourceDetail.getResOperateList());
                mTvOperate.setText(mResourceDetail.getAbutTotal() + "位博友正在对接");
            }
        } else {
            mLlOperate.setVisibility(View.GONE);
            mTvOperate.setText("");
        }
    }

    /**
     * getDimensionPixelSize already returns pixels, so the size is applied in PX units to avoid
     * being scaled a second time as sp.
     */
    public void setTextSize(TextView textView, int sizeRes) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeRes));
    }

    @Override
    public void collectResourceSuccessful(String collect, String msg) {
        // A collect click has usually applied this status already, so this returns early without a
        // toast. Only a status that differs from the one on screen is applied and announced.
        if (collect.equals(mResourceDetail.getIsCollect())) {
            return;
        }
        setCollectStatus(collect);
        ToastUtils.showShortCenterToast(mContext, msg);
    }

    /**
     * "Y" adds one to the total and any other value subtracts one. Unlike setData, the label
     * always shows the number here, so going from 1 to 0 displays "0", and the text size is not
     * changed.
     */
    private void setCollectStatus(String collect) {
        if (mResourceDetail == null) {
            return;
        }
        mResourceDetail.setIsCollect(collect);
        int collectCount;
        if ("Y".equals(collect)) {
            collectCount = mResourceDetail.getCollectTotal() + 1;
        } else {
            collectCount = mResourceDetail.getCollectTotal() - 1;
        }
        mResourceDetail.setCollectTotal(collectCount);
        // 已收藏和未收藏的图标
        Drawable drawableCollect;
        if ("Y".equals(collect)) {
            drawableCollect = mContext.getResources().getDrawable(R.drawable.recommand_collect_select);
        } else {
            drawableCollect = mContext.getResources().getDrawable(R.drawable.recommand_collect_normal);
        }
        mTvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, drawableCollect, null, null);
        // 设置收藏次数
        mTvCollectCount.setText(String.valueOf(mResourceDetail.getCollectTotal()));

        updateRecommendListData();
    }

    /**
     * Runs both from the presenter and from a ShareCountUpdateEvent. Each call adds exactly one
     * share and notifies the list.
     */
    @Override
    public void shareRecordSuccessful() {
        if (mResourceDetail == null) {
            return;
        }
        mResourceDetail.setShareTotal(mResourceDetail.getShareTotal() + 1);
        mTvShareCount.setText(String.valueOf(mResourceDetail.getShareTotal()));
        updateRecommendListData();
    }

    @Override
    public void cooperateCallback(boolean success, String desc) {
        if (mCooperateDialog != null) {
            mCooperateDialog.dismiss();
        }
        ToastUtils.showShortCenterToast(mContext, success ? getString(R.string.cooperate_successful) : desc);
        updateCooperateCount(success);
    }

    /**
     * Only a successful cooperation adds one to the total. The list event is posted either way,
     * and the cooperator row is not rebuilt.
     */
    public void updateCooperateCount(boolean success) {
        if (mResourceDetail == null) {
            return;
        }
        if (success) {
            mResourceDetail.setAbutTotal(mResourceDetail.getAbutTotal() + 1);
            mTvHandCount.setText(String.valueOf(mResourceDetail.getAbutTotal()));
        }
        updateRecommendListData();
    }

    @Override
    public void deleteSuccessful() {
        // The delete event is posted before the activity finishes, so listeners hear of the
        // removal before this screen closes.
        EventBus.getDefault().post(new ResourceDeleteEvent());
        getActivity().finish();
    }

    /**
     * Sends the current entity with its position so a list can replace that row. Nothing is posted
     * before the detail has loaded.
     */
    private void updateRecommendListData() {
        if (mResourceDetail != null) {
            RecommendListUpdateEvent updateEvent = new RecommendListUpdateEvent();
            updateEvent.setPosition(mCurrentOperatePos);
            updateEvent.setRecommendEntity(mResourceDetail);
            EventBus.getDefault().post(updateEvent);
        }
    }

    /**
     * Delivered on the main thread, because the handler changes views. Events whose type is
     * anything other than "resource" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ShareCountUpdateEvent shareCountUpdateEvent) {
        if (shareCountUpdateEvent == null || !"resource".equals(shareCountUpdateEvent.getType())) {
            return;
        }
        shareRecordSuccessful();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check lets repeated resumes happen without a second registration, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only in onDestroy means share events still arrive while the fragment is
        // paused.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
