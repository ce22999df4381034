/*
 * Shows the ecosphere page: a banner carousel, the group's notice, a row of entry links, and, for
 * members only, two tabs of activities and purchase demands. initViews asks the presenter for
 * banners and the ecosphere id. The presenter answers through setTopBanner and setEcosphereId.
 * setEcosphereId checks the user's groups, sets noEcosphere and mGroupId, then asks for the group
 * detail. That detail returns through setDetail, which either hides the tabs or builds the pager
 * from mGroupId. noEcosphere also decides whether the entry links open their pages or show a
 * toast.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.SlideShowEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.eventbus.resource.ResGroupExerciseEmptyEvent;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupExerciseFragment;
import org.zendeto.bsapp.ui.module.resource.activity.EcosphereFriendsCircleActivity;
import org.zendeto.bsapp.ui.module.resource.activity.EcosphereMemberListActivity;
import org.zendeto.bsapp.ui.module.resource.activity.EcosphereTissueListActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.EcospherePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IEcosphereView;
import org.zendeto.bsapp.ui.widget.banner.BannerViewHolder;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;
import org.zendeto.bsapp.ui.widget.dialog.NoticeDialog;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 生态圈
 */
public class EcosphereFragment extends BaseFragment<EcospherePresenter> implements IEcosphereView {

    /**
     * The bound view fields are filled by EcosphereFragment_ViewBinding and set to null again in
     * its unbind.
     */
    @BindView(R.id.banner)
    MZBannerView mBannerView;

    @BindView(R.id.cv_banner)
    CardView cv_banner;

    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @BindView(R.id.tl_title)
    TabLayout tl_title;

    @BindView(R.id.v_divide)
    View v_divide;

    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;

    /**
     * The group whose detail was last requested. It is passed to the tab fragments and to the
     * intro, member and friends-circle pages.
     */
    private String mGroupId;

    /**
     * Stays null until setDetail runs, so onNoticeClicked does nothing before the detail arrives.
     */
    private ResourceGroupDetailEntity mResourceGroupDetail;

    /**
     * True until setEcosphereId finds an ecosphere group in the user's group list. While true, the
     * tabs are hidden and every entry link except the intro shows a toast.
     */
    private boolean noEcosphere = true;

    @Override
    protected EcospherePresenter createPresenter() {
        return new EcospherePresenter(this);
    }

    /**
     * The two presenter requests are independent; their results come back through setTopBanner and
     * setEcosphereId.
     */
    @Override
    protected void initViews() {
        mPresenter.getTopBanner();
        mPresenter.getEcosphereId();
        setTopGap();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_ecosphere;
    }

    /**
     * The spacer height is the status bar height plus BusinessFragment.topTabHeight. For example,
     * a 60 px status bar and a topTabHeight of 120 give 180. The spacer keeps this page's content
     * below the status bar and that top tab area.
     */
    public void setTopGap() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        mStatusBarFix.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight + BusinessFragment.topTabHeight));
    }

    @Override
    public void onPause() {
        // The carousel is paused while the fragment is not visible and restarted in onResume.
        super.onPause();
        mBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.start();
        // The check lets onResume run many times without registering twice. Unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setTopBanner(List<SlideShowEntity> data) {
        // With a null or empty list the card is hidden, and no click listener or pages are set.
        if (ValidationUtil.isEmpty(data)) {
            cv_banner.setVisibility(View.GONE);
            return;
        } else {
            cv_banner.setVisibility(View.VISIBLE);
        }
        mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // Index i matches data because the pages below are built from data in the same
                // order.
                SlideShowEntity slideShowEntity = data.get(i);
                String slideLinkUrl = slideShowEntity.getSlideLinkUrl();
                // A slide opens only when it is marked as outer ("Y") and its link is non-empty
                // and passes the URL check. Any other slide does nothing when clicked.
                if ("Y".equals(slideShowEntity.getIsOuterUrl()) && !ValidationUtil.isEmpty(slideLinkUrl) && ValidatorUtil.isUrl(slideLinkUrl)) {
                    IntentUtil.openUrl(getContext(), slideLinkUrl);
                }
            }
        });

        List<String> urlList = new ArrayList();
        for (SlideShowEntity banner : data) {
            urlList.add(banner.getSlideCoverUrl());
        }
        // Each page shows one cover URL through a new BannerViewHolder.
        mBannerView.setPages(urlList, () -> new BannerViewHolder());
        mBannerView.start();
    }

    @Override
    public void setEcosphereId(String groupId) {
        // Ecosphere groups are collected in list order. A match with the presenter's groupId wins
        // at once. For example, with groups [A ECOSPHERE id "2", B other type, C ECOSPHERE id
        // "5"], groupId "5" loads "5". groupId "9" instead collects [A, C] and loads "2".
        List<UserEntity.GroupVO> groupList = UserManager.instance.getUserInfo().getGroupList();
        List<UserEntity.GroupVO> allGroupList = new ArrayList<>();
        if (!ValidationUtil.isEmpty(groupList)) {
            for (UserEntity.GroupVO groupVO : groupList) {
                if ("ECOSPHERE_GROUP".equals(groupVO.getType())) {
                    if (groupId != null && groupId.equals(groupVO.getGroupId())) {
                        // 加入了生态圈
                        noEcosphere = false;
                        // The return skips the fallback below, so allGroupList may hold only the
                        // groups seen before the match.
                        getEcosphereData(groupId);
                        return;
                    } else {
                        allGroupList.add(groupVO);
                    }
                }
            }
        }
        // With no ecosphere group at all, the detail for groupId is still loaded so the notice
        // shows, but the flag keeps the tabs hidden.
        if (ValidationUtil.isEmpty(allGroupList)) {
            // 未加入生态圈
            noEcosphere = true;
            getEcosphereData(groupId);
        } else {
            noEcosphere = false;
            getEcosphereData(allGroupList.get(0).getGroupId());
        }
    }

    /**
     * mGroupId is set before the request so that setDetail and initViewPager read the same id that
     * was requested.
     */
    private void getEcosphereData(String groupId) {
        mGroupId = groupId;
        mPresenter.getDetail(groupId);
    }

    @Override
    public void setDetail(ResourceGroupDetailEntity data) {
        mResourceGroupDetail = data;
        mTvNotice.setText("公告：" + StringUtils.showData(data.getNotice()));
        if (noEcosphere) {
            tl_title.setVisibility(View.GONE);
            vp_content.setVisibility(View.GONE);
            v_divide.setVisibility(View.GONE);
        } else {
            initViewPager(data);
        }
    }

    @OnClick(R.id.tv_notice)
    public void onNoticeClicked() {
        // The dialog opens only when the detail has loaded and its notice is non-empty.
        if (mResourceGroupDetail == null || StringUtils.isEmpty(mResourceGroupDetail.getNotice())) {
            return;
        }
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.show();
        noticeDialog.setContent(mResourceGroupDetail.getNotice());
    }

    /**
     * The tab order matters. Index 0 is the activities fragment and index 1 is the demand
     * fragment, and updateShareCount jumps to index 1. Both fragments get mGroupId under
     * "res_group_id". Only the demand fragment also gets the group type.
     */
    private void initViewPager(ResourceGroupDetailEntity data) {
        List<String> titleList = new ArrayList<>();
        titleList.add("最新活动");
        titleList.add("采购需求");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Bundle groupBundle = new Bundle();
        groupBundle.putString("res_group_id", mGroupId);

        MyResGroupExerciseFragment resGroupExerciseFragment = new MyResGroupExerciseFragment();
        resGroupExerciseFragment.setArguments(groupBundle);

        Bundle demandBundle = new Bundle();
        demandBundle.putString("res_group_id", mGroupId);
        demandBundle.putString("group_type", "ECOSPHERE_GROUP");
        DemandFragment demandFragment = new DemandFragment();
        demandFragment.setArguments(demandBundle);

        fragmentList.add(resGroupExerciseFragment);
        fragmentList.add(demandFragment);

        // The child fragment manager keeps the tab fragments tied to this fragment's lifecycle.
        TabPageAdapter tabPageAdapter = new TabPageAdapter(getChildFragmentManager(), fragmentList, titleList);
        vp_content.setAdapter(tabPageAdapter);
        tl_title.setupWithViewPager(vp_content);
    }

    /**
     * Called on the main thread when a ResGroupExerciseEmptyEvent is posted. It switches the pager
     * to the purchase-demand tab, index 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ResGroupExerciseEmptyEvent event) {
        if (event == null) {
            return;
        }
        // 跳转采购需求页
        vp_content.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The intro link always opens, using mGroupId. The other five links require membership. Three
     * of them open EcosphereTissueListActivity with a label under "ecosphere_tissue_type", the key
     * EcosphereTissueListFragment reads from its arguments. The member and friends-circle links
     * pass mGroupId instead.
     */
    @OnClick({R.id.tv_intro, R.id.tv_academic, R.id.tv_association, R.id.tv_member, R.id.tv_square, R.id.tv_friends_circle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_intro:
                // 生态圈介绍
                IntentUtil.showIntent(mContext, ResourceGroupDetailActivity.class, new String[]{"res_group_id", "group_type"},
                        new String[]{mGroupId, "ECOSPHERE_GROUP"});
                break;
            case R.id.tv_academic:
                // 学术圈
                if (noEcosphere) {
                    ToastUtils.showShortCenterToast(getString(R.string.is_not_ecosphere_member));
                } else {
                    IntentUtil.showIntent(mContext, EcosphereTissueListActivity.class, new String[]{
                            "ecosphere_tissue_type"}, new String[]{"学术圈"});
                }
                break;
            case R.id.tv_association:
                // 协会圈
                if (noEcosphere) {
                    ToastUtils.showShortCenterToast(getString(R.string.is_not_ecosphere_member));
                } else {
                    IntentUtil.showIntent(mContext, EcosphereTissueListActivity.class, new String[]{
                            "ecosphere_tissue_type"}, new String[]{"协会圈"});
                }

                break;
            case R.id.tv_member:
                // 生态圈成员
                if (noEcosphere) {
                    ToastUtils.showShortCenterToast(getString(R.string.is_not_ecosphere_member));
                } else {
                    IntentUtil.showIntent(mContext, EcosphereMemberListActivity.class, new String[]{
                            "res_group_id"}, new String[]{mGroupId});
                }

                break;
            case R.id.tv_square:
                // 广场
                if (noEcosphere) {
                    ToastUtils.showShortCenterToast(getString(R.string.is_not_ecosphere_member));
                } else {
                    IntentUtil.showIntent(mContext, EcosphereTissueListActivity.class, new String[]{
                            "ecosphere_tissue_type"}, new String[]{"广场"});
                }

                break;
            case R.id.tv_friends_circle:
                // 朋友圈
                if (noEcosphere) {
                    ToastUtils.showShortCenterToast(getString(R.string.is_not_ecosphere_member));
                } else {
                    IntentUtil.showIntent(mContext, EcosphereFriendsCircleActivity.class, new String[]{
                            "res_group_id"}, new String[]{mGroupId});
                }
                break;
            default:
                break;
        }
    }
}
