/*
 * Hands ButterKnife's bind request for the evaluation activity to
 * ExerciseEvaluateActivity_ViewBinding, whose constructor does every lookup and is returned as the
 * Unbinder.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseEvaluateActivity_ViewBinder implements ViewBinder<ExerciseEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, ExerciseEvaluateActivity target, Object source) {
    return new ExerciseEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
