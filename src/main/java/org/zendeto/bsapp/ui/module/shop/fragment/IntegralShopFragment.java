/*
 * Builds the points mall screen: a collapsing header with the user's avatar, name and points
 * balance above a tabbed ViewPager with one IntegralListFragment for each entry of the
 * integral_goods_types array. The balance is shown first from the user held by UserManager. It is
 * then reloaded through MinePresenter.refreshUser, which reports back through
 * refreshUser(UserEntity). That reload runs when the views are set up, when tv_refresh_points is
 * tapped and when an UpdateUserPointEvent arrives on EventBus. The fragment is registered with
 * EventBus from its first onResume until onDestroy.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.common.behavior.AppBarBehavior;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.eventbus.shop.UpdateUserPointEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment;
import org.zendeto.bsapp.ui.module.mine.activity.PointDetailActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.MinePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMineView;
import org.zendeto.bsapp.ui.module.shop.activity.SearchIntegralGoodsActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:积分商城
 */
public class IntegralShopFragment extends BaseToolbarFragment<MinePresenter> implements IMineView {

    @BindView(R.id.civ_avatar)
    CircleImageView mHeadImageView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.vp_integral_content)
    ViewPager mVpContent;
    @BindView(R.id.abl_top)
    AppBarLayout mAblTop;
    @BindView(R.id.tl_type)
    TabLayout mTlType;
    /**
     * Shows the points balance and is also the tap target that opens the points detail screen.
     */
    @BindView(R.id.tv_integral)
    TextView mUserPoint;

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_integral_shop;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.integral_shop));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                getActivity().finish();
            }
        });
        setRightMenuOne(R.drawable.common_search_gray, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                IntentUtil.showIntent(getActivity(), SearchIntegralGoodsActivity.class);
            }
        });
    }

    @Override
    protected void initViews() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        // The header shows the stored user at once, and refreshUser fills in the stored balance so
        // a value is visible before the presenter answers.
        PICImageLoader.displayImageAvatar(mContext, userInfo.getIconURL(), mHeadImageView);
        mTvName.setText(userInfo.getName());
        refreshUser(userInfo);

        // The behavior is given the tab bar and the pager and set on the app bar's
        // CoordinatorLayout params, so the layout must place mAblTop inside a CoordinatorLayout.
        AppBarBehavior appBarBehavior = new AppBarBehavior(mTlType, mVpContent);
        ((CoordinatorLayout.LayoutParams) mAblTop.getLayoutParams()).setBehavior(appBarBehavior);

        List<String> list = Arrays.asList(this.getResources().getStringArray(R.array.integral_goods_types));
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (String type : list) {
            // Only the Bundle value changes, so the 全部 tab keeps its title and its list is loaded
            // with an empty goods type.
            if ("全部".equals(type)) {
                type = "";
            }
            Fragment fragment = new IntegralListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("integral_goods_type", type);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        TabPageAdapter tabPageAdapter = new TabPageAdapter(getChildFragmentManager(), fragmentList, list);
        mVpContent.setAdapter(tabPageAdapter);
        // Keeps one page on each side of the current tab alive.
        mVpContent.setOffscreenPageLimit(1);
        mTlType.setupWithViewPager(mVpContent);
        // Asks the presenter for fresh user data once the pages are in place.
        onRefreshPoints();
    }

    @OnClick({R.id.tv_integral})
    public void onPoints() {
        // Opens the points detail screen with the extra "from_integral_shop" set to "Y".
        IntentUtil.showIntent(mContext, PointDetailActivity.class,
                new String[]{"from_integral_shop"},
                new String[]{"Y"});
    }

    @OnClick({R.id.tv_refresh_points})
    public void onRefreshPoints() {
        mPresenter.refreshUser();
    }

    /**
     * Not used on this screen and left empty, like setYearKeyword.
     */
    @Override
    public void change2Boss(UserEntity userEntity) {

    }

    @Override
    public void refreshUser(UserEntity userEntity) {
        // Only the balance is updated here; the avatar and name are set once in initViews.
        mUserPoint.setText(StringUtils.changeWanDecimal(userEntity.getUserPoint()));
    }

    @Override
    public void setYearKeyword(YearKeywordEntity yearKeywordEntity) {

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration on later resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only in onDestroy, so events still arrive while the fragment is
        // paused or stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can reach the presenter and then the views through
     * refreshUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserPoint(UpdateUserPointEvent event) {
        onRefreshPoints();
    }
}
