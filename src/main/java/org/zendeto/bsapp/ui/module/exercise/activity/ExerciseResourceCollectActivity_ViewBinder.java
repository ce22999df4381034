/*
 * Supplies ButterKnife's ViewBinder for this activity: bind builds an
 * ExerciseResourceCollectActivity_ViewBinding, which does the view lookups and is returned as the
 * Unbinder.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseResourceCollectActivity_ViewBinder implements ViewBinder<ExerciseResourceCollectActivity> {
  @Override
  public Unbinder bind(Finder finder, ExerciseResourceCollectActivity target, Object source) {
    return new ExerciseResourceCollectActivity_ViewBinding<>(target, finder, source);
  }
}
