/*
 * Creates the ExerciseSignInSuccessfulActivity_ViewBinding that links this activity's fields and
 * finish click to its layout.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseSignInSuccessfulActivity_ViewBinder implements ViewBinder<ExerciseSignInSuccessfulActivity> {
  @Override
  public Unbinder bind(Finder finder, ExerciseSignInSuccessfulActivity target, Object source) {
    return new ExerciseSignInSuccessfulActivity_ViewBinding<>(target, finder, source);
  }
}
