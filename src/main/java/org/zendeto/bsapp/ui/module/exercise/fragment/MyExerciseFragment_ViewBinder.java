/*
 * Builds a MyExerciseFragment_ViewBinding for the given target and source so the fragment's bound
 * views get filled in.
 */
package org.zendeto.bsapp.ui.module.exercise.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyExerciseFragment_ViewBinder implements ViewBinder<MyExerciseFragment> {
  @Override
  public Unbinder bind(Finder finder, MyExerciseFragment target, Object source) {
    return new MyExerciseFragment_ViewBinding<>(target, finder, source);
  }
}
