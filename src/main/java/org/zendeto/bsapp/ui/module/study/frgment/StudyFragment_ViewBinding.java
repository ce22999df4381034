/*
 * Finds StudyFragment's banner and status-bar spacer and attaches click handlers for its six
 * shortcut views. The base class binds its own views first, and unbind undoes all of it.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;

public class StudyFragment_ViewBinding<T extends StudyFragment> extends BaseRvFragment_ViewBinding<T> {
  /**
   * These references are kept only so unbind can detach the listeners.
   */
  private View ivAllView;

  private View tvAllCourseView;

  private View tvSearchView;

  private View tvMyCourseView;

  private View tvMyCouponView;

  private View tvGiveCourseView;

  public StudyFragment_ViewBinding(final T target, Finder finder, Object source) {
    // The base class binds its inherited views before this class binds its own.
    super(target, finder, source);

    View view;
    // A required view that is missing throws an error naming the field or method given here.
    target.mBannerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", MZBannerView.class);
    target.mStatusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    view = finder.findRequiredView(source, R.id.iv_all, "method 'onAllCourse'");
    ivAllView = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAllCourse();
      }
    });
    // Both the icon and the text label call onAllCourse.
    view = finder.findRequiredView(source, R.id.tv_all_course, "method 'onAllCourse'");
    tvAllCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAllCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_course, "method 'onMyCourse'");
    tvMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMyCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_coupon, "method 'onMyCoupon'");
    tvMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMyCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give_course, "method 'onGiveCourse'");
    tvGiveCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGiveCourse();
      }
    });
  }

  @Override
  public void unbind() {
    // Holds the target in a local before the base unbind, then clears the bound fields and removes
    // each click listener so the views stop referencing the fragment.
    T target = (T)this.target;

    super.unbind();

    target.mBannerView = null;
    target.mStatusBarFix = null;

    ivAllView.setOnClickListener(null);
    ivAllView = null;
    tvAllCourseView.setOnClickListener(null);
    tvAllCourseView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvMyCourseView.setOnClickListener(null);
    tvMyCourseView = null;
    tvMyCouponView.setOnClickListener(null);
    tvMyCouponView = null;
    tvGiveCourseView.setOnClickListener(null);
    tvGiveCourseView = null;
  }
}
