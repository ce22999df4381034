/*
 * Shows the user's course coupons in two tabs backed by a ViewPager. Each tab is a
 * CourseCouponListFragment, told apart by its course_coupon_list_type argument: 1 for the first
 * tab title and 2 for the second. The toolbar gets a title and a back button that finishes the
 * activity.
 */
package org.zendeto.bsapp.ui.module.study.activity;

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
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.frgment.CourseCouponListFragment;

public class AllCourseCouponActivity extends BaseToolbarActivity {

    @BindView(R.id.tl_classify)
    TabLayout tl_classify;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_all_course_coupon;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("我的优惠券");
        setLeftMenu(R.drawable.common_back, () -> finish());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Fragments and titles are paired by index, so the order in getFragments must follow the
        // titles array.
        List<Fragment> fragments = getFragments();
        String[] titles = new String[]{"可使用", "过期/已使用"};
        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        vp_content.setAdapter(adapter);
        // The tabs are created from the adapter's page titles and stay in sync with swipes.
        tl_classify.setupWithViewPager(vp_content);
    }

    /**
     * Each fragment gets its own Bundle set before it reaches the adapter: type 1 is added first
     * and type 2 second.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle fabBundle = new Bundle();
        fabBundle.putInt("course_coupon_list_type", 1);
        CourseCouponListFragment fabFragment = new CourseCouponListFragment();
        fabFragment.setArguments(fabBundle);
        fragments.add(fabFragment);

        Bundle hisBundle = new Bundle();
        hisBundle.putInt("course_coupon_list_type", 2);
        CourseCouponListFragment hisFragment = new CourseCouponListFragment();
        hisFragment.setArguments(hisBundle);
        fragments.add(hisFragment);

        return fragments;
    }
}
