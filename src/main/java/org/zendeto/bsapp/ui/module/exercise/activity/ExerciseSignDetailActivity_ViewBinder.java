/*
 * Creates the ExerciseSignDetailActivity_ViewBinding that connects the activity's annotated fields
 * and click handler to its layout.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseSignDetailActivity_ViewBinder implements ViewBinder<ExerciseSignDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ExerciseSignDetailActivity target, Object source) {
    return new ExerciseSignDetailActivity_ViewBinding<>(target, finder, source);
  }
}
