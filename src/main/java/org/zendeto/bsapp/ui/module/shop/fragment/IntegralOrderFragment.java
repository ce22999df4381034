/*
 * Shows the exchange-order list: a toolbar with back and search buttons, and a ViewPager with
 * TabLayout holding one OrderlListFragment for each entry of the integral_order_types array. Each
 * page gets its order type through Bundle arguments, and the tab titled 全部 is given an empty type.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.activity.SearchOrderActivity;
import org.zendeto.bsapp.util.IntentUtil;

/**
 * 功能描述:兑换商品
 */
public class IntegralOrderFragment extends BaseToolbarFragment {

    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.tl_type)
    TabLayout mTlType;

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_order_shop;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.exchange_list));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Back closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
        setRightMenuOne(R.drawable.common_search_gray, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                IntentUtil.showIntent(getActivity(), SearchOrderActivity.class);
            }
        });
    }

    /**
     * No presenter; this screen loads no data itself and only hosts the order pages.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        List<String> list = Arrays.asList(this.getResources().getStringArray(R.array.integral_order_types));
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (String type : list) {
            // Reassigning the loop variable changes only the value put in the Bundle, so the list
            // passed to TabPageAdapter keeps 全部 as the tab title.
            if ("全部".equals(type)) {
                type = "";
            }
            Fragment fragment = new OrderlListFragment();
            Bundle bundle = new Bundle();
            // Each page reads its order type from the "integral_order_type" argument.
            bundle.putString("integral_order_type", type);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        TabPageAdapter tabPageAdapter = new TabPageAdapter(getChildFragmentManager(), fragmentList, list);
        mVpContent.setAdapter(tabPageAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it runs after the
        // adapter is set.
        mTlType.setupWithViewPager(mVpContent);
    }
}
