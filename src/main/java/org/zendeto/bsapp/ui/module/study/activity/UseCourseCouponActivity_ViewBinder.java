/*
 * Gives the binding library a factory that builds a UseCourseCouponActivity_ViewBinding for a
 * given activity and view source.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UseCourseCouponActivity_ViewBinder implements ViewBinder<UseCourseCouponActivity> {
  @Override
  public Unbinder bind(Finder finder, UseCourseCouponActivity target, Object source) {
    return new UseCourseCouponActivity_ViewBinding<>(target, finder, source);
  }
}
