/*
 * Creates a CourseSignInSuccessfulActivity_ViewBinding for the given activity and view source; the
 * returned Unbinder releases those bindings.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseSignInSuccessfulActivity_ViewBinder implements ViewBinder<CourseSignInSuccessfulActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseSignInSuccessfulActivity target, Object source) {
    return new CourseSignInSuccessfulActivity_ViewBinding<>(target, finder, source);
  }
}
