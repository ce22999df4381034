/*
 * Binds UseCourseCouponActivity's tab layout and pager after the base toolbar binding has bound
 * its own views, and clears both fields in unbind once the base has unbound. A layout missing
 * either id fails at bind time rather than later.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class UseCourseCouponActivity_ViewBinding<T extends UseCourseCouponActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public UseCourseCouponActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tl_classify = finder.findRequiredViewAsType(source, R.id.tl_classify, "field 'tl_classify'", TabLayout.class);
    target.vp_content = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind runs, so the two fields can still be
    // cleared afterwards.
    UseCourseCouponActivity target = (UseCourseCouponActivity) this.target;

    super.unbind();

    target.tl_classify = null;
    target.vp_content = null;
  }
}
