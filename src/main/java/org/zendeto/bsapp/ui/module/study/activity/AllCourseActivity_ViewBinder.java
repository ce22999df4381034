/*
 * ButterKnife entry point that binds an AllCourseActivity by creating its view binding, which the
 * caller keeps as the Unbinder for later release.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllCourseActivity_ViewBinder implements ViewBinder<AllCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, AllCourseActivity target,
      Object source) {
    return new AllCourseActivity_ViewBinding<>(target, finder, source);
  }
}
