/*
 * Shows the user's coupons for one course on two tabs, usable and unusable. initViews attaches an
 * empty tab adapter and asks the presenter for coupons; the presenter answers through setCoupon,
 * which splits the list in getFragments and swaps in the adapter's pages and titles. The course id
 * read from the intent in initToolbar decides which tab each coupon lands on.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.study.frgment.CourseCouponListFragment;
import org.zendeto.bsapp.ui.module.study.frgment.UseCourseCouponFragment;
import org.zendeto.bsapp.ui.module.study.presenter.UseCourseCouponPresenter;
import org.zendeto.bsapp.ui.module.study.view.IUseCourseCouponView;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 使用课程优惠券
 */
public class UseCourseCouponActivity extends BaseToolbarActivity<UseCourseCouponPresenter>
        implements IUseCourseCouponView {

    @BindView(R.id.tl_classify)
    TabLayout tl_classify;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    /**
     * Starts with no pages, so the pager and tabs can be wired before any coupons arrive.
     */
    private TabPageAdapter mTabPageAdapter;
    /**
     * Set in initToolbar; each coupon's entity id is compared with it.
     */
    private String courseId;

    @Override
    protected UseCourseCouponPresenter createPresenter() {
        return new UseCourseCouponPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("使用优惠券");
        setLeftMenu(R.drawable.common_back, () -> finish());
        courseId = getIntent().getStringExtra("course_id");
    }

    @Override
    protected void initViews() {
        // 初始化适配器
        mTabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), new ArrayList<>(), new ArrayList<>());
        vp_content.setAdapter(mTabPageAdapter);
        tl_classify.setupWithViewPager(vp_content);
        mPresenter.getUseCoupon();
    }

    /**
     * Keeps only coupons whose entity type is "课程" and coupon type is "免费"; others appear on
     * neither tab. For example, three such coupons with one whose entity id equals courseId give
     * one usable coupon and two unusable ones, each flagged not usable. An empty list gives two
     * empty tabs.
     */
    private List<Fragment> getFragments(List<CouponContactEntity> couponContactEntityList) {
        List<CouponContactEntity> couponContactEntityLocalCanUse = new ArrayList<>();
        List<CouponContactEntity> couponContactEntityLocalCannotUse = new ArrayList<>();
        if (!ValidationUtil.isEmpty(couponContactEntityList)) {
            for (CouponContactEntity couponContactEntity : couponContactEntityList) {
                if ("课程".equals(couponContactEntity.getEntityType()) &&
                        "免费".equals(couponContactEntity.getCouponType())) {
                    // courseId must be set whenever a matching coupon is present, since equals is
                    // called on it.
                    if (courseId.equals(couponContactEntity.getEntityId())) {
                        couponContactEntityLocalCanUse.add(couponContactEntity);
                    } else {
                        // The flag is set on the entity itself, so the object in the list passed
                        // to setCoupon changes too.
                        couponContactEntity.setLocal_canUse(false);
                        couponContactEntityLocalCannotUse.add(couponContactEntity);
                    }
                }
            }
        }
        List<Fragment> fragments = new ArrayList<>();
        UseCourseCouponFragment canUseCourseFragment = new UseCourseCouponFragment();
        Bundle canUseBundle = new Bundle();
        // The cast works because the list is an ArrayList, which is Serializable.
        canUseBundle.putSerializable("course_coupon_local_data", (Serializable) couponContactEntityLocalCanUse);
        canUseCourseFragment.setArguments(canUseBundle);
        fragments.add(canUseCourseFragment);
        // The unusable tab uses a different fragment class from the usable one, given both a list
        // type and the prepared local data.
        CourseCouponListFragment canNotUseCourseFragment = new CourseCouponListFragment();
        Bundle canNotUseBundle = new Bundle();
        canNotUseBundle.putInt("course_coupon_list_type", 3);
        canNotUseBundle.putSerializable("course_coupon_local_data", (Serializable) couponContactEntityLocalCannotUse);
        canNotUseCourseFragment.setArguments(canNotUseBundle);
        fragments.add(canNotUseCourseFragment);
        return fragments;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_use_course_coupon;
    }

    @Override
    public void setCoupon(List<CouponContactEntity> couponContactEntity) {
        // The titles follow the order of the fragments: index 0 is the usable tab, index 1 the
        // unusable one.
        mTabPageAdapter.setList(getFragments(couponContactEntity), Arrays.asList("可用优惠券", "不可用优惠券"));
    }
}
