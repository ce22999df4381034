/*
 * Hands ButterKnife's bind request for the fill-info activity to
 * ExerciseFillInfoActivity_ViewBinding, whose constructor does every lookup and is returned as the
 * Unbinder.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseFillInfoActivity_ViewBinder implements ViewBinder<ExerciseFillInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ExerciseFillInfoActivity target, Object source) {
    return new ExerciseFillInfoActivity_ViewBinding<>(target, finder, source);
  }
}
