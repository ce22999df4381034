/*
 * Builds the shop home screen. The toolbar has a back button and a search button. An ad pager gets
 * its own dot tabs. A tabbed content pager holds BrcGoodsListFragment pages. The content starts
 * with a single "首页" tab whose fragment gets no arguments. initViews asks the presenter for
 * labels, and setLabels appends one goods list per label, passing the label as "brc_goods_type".
 * The AppBarBehavior placed on the app bar receives the type tabs and the content pager.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.common.behavior.AppBarBehavior;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.adapter.shop.ADPagerAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment;
import org.zendeto.bsapp.ui.module.shop.activity.SearchBrcGoodsActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.ShopHomePresenter;
import org.zendeto.bsapp.ui.module.shop.view.IShopHomeView;
import org.zendeto.bsapp.util.IntentUtil;

public class ShopHomeFragment extends BaseToolbarFragment<ShopHomePresenter> implements ADPagerAdapter.OnADClickListener, IShopHomeView {

    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.abl_top)
    AppBarLayout mAblTop;
    @BindView(R.id.tl_type)
    TabLayout mTlType;
    @BindView(R.id.vp_ad)
    ViewPager mVpAd;
    @BindView(R.id.tl_navigation)
    TabLayout mTlNavigation;

    private TabPageAdapter mTabPageAdapter;
    private ADPagerAdapter mADPagerAdapter;

    @Override
    protected ShopHomePresenter createPresenter() {
        return new ShopHomePresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.shop_title));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                getActivity().finish();
            }
        });
        setRightMenuOne(R.drawable.common_search_gray, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                IntentUtil.showIntent(getActivity(), SearchBrcGoodsActivity.class);
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected void initViews() {
        // The behavior is set in code on the app bar's layout params. The cast needs the app bar
        // to sit directly in a CoordinatorLayout, or it throws ClassCastException.
        AppBarBehavior behavior = new AppBarBehavior(mTlType, mVpContent);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAblTop.getLayoutParams();
        params.setBehavior(behavior);

        // The cast requires the hosting activity to be a BaseActivity.
        mADPagerAdapter = new ADPagerAdapter((BaseActivity) getActivity(), mVpAd);
        mADPagerAdapter.setOnADClickListener(this);
        mVpAd.setAdapter(mADPagerAdapter);

        // The navigation tabs mirror the ad pages, one tab for each ad.
        mTlNavigation.setupWithViewPager(mVpAd);

        mPresenter.getLabels();

        List<String> titleList = new ArrayList<>(Arrays.asList("首页"));
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(new BrcGoodsListFragment()));
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        mTabPageAdapter = new TabPageAdapter(getChildFragmentManager(),
                fragments, titleList);
        mVpContent.setAdapter(mTabPageAdapter);
        mTlType.setupWithViewPager(mVpContent);
    }

    @Override
    public void onADClick(int pos, String url) {
    }

    @Override
    public void setLabels(List<String> list) {
        List<Fragment> fragments = new ArrayList<>();
        for (String str : list) {
            BrcGoodsListFragment fragment = new BrcGoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("brc_goods_type", str);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mTabPageAdapter.addList(fragments, list);
    }
}
