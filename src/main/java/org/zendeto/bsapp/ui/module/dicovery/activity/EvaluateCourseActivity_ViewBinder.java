/*
 * Creates an EvaluateCourseActivity_ViewBinding for the activity and view source; the returned
 * Unbinder releases those bindings later.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateCourseActivity_ViewBinder implements ViewBinder<EvaluateCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluateCourseActivity target, Object source) {
    return new EvaluateCourseActivity_ViewBinding<>(target, finder, source);
  }
}
