/*
 * Hands ButterKnife's bind request for the exercise detail activity to
 * ExerciseDetailActivity_ViewBinding, whose constructor does every lookup and is returned as the
 * Unbinder.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseDetailActivity_ViewBinder implements ViewBinder<ExerciseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ExerciseDetailActivity target, Object source) {
    return new ExerciseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
