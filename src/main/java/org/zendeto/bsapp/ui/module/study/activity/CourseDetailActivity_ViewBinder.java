/*
 * Gives ButterKnife the binding for CourseDetailActivity by creating a
 * CourseDetailActivity_ViewBinding from the target, finder and source it receives.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDetailActivity_ViewBinder implements ViewBinder<CourseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseDetailActivity target, Object source) {
    return new CourseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
