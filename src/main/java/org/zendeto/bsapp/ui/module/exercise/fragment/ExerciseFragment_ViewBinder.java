/*
 * Builds an ExerciseFragment_ViewBinding for the given target and source so the fragment's bound
 * views get filled in.
 */
package org.zendeto.bsapp.ui.module.exercise.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseFragment_ViewBinder implements ViewBinder<ExerciseFragment> {
  @Override
  public Unbinder bind(Finder finder, ExerciseFragment target, Object source) {
    return new ExerciseFragment_ViewBinding<>(target, finder, source);
  }
}
