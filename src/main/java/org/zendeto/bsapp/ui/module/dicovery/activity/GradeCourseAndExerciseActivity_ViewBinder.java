package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that connects the tab and pager views of GradeCourseAndExerciseActivity.
 */
public final class GradeCourseAndExerciseActivity_ViewBinder implements ViewBinder<GradeCourseAndExerciseActivity> {
  @Override
  public Unbinder bind(Finder finder, GradeCourseAndExerciseActivity target, Object source) {
    return new GradeCourseAndExerciseActivity_ViewBinding<>(target, finder, source);
  }
}
