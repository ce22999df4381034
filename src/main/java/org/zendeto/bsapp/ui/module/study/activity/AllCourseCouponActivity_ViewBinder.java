/*
 * ButterKnife entry point that binds an AllCourseCouponActivity by returning its view binding as
 * the Unbinder.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllCourseCouponActivity_ViewBinder implements ViewBinder<AllCourseCouponActivity> {
  @Override
  public Unbinder bind(Finder finder, AllCourseCouponActivity target,
      Object source) {
    return new AllCourseCouponActivity_ViewBinding<>(target, finder, source);
  }
}
