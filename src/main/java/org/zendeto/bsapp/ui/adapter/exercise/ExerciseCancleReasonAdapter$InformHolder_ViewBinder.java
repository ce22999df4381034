/*
 * Creates an InformHolder binding for the given holder, which looks up the holder's two views in
 * the source immediately.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseCancleReasonAdapter$InformHolder_ViewBinder implements ViewBinder<ExerciseCancleReasonAdapter.InformHolder> {
  @Override public Unbinder bind(Finder finder, ExerciseCancleReasonAdapter.InformHolder target, Object source) {
    return new ExerciseCancleReasonAdapter$InformHolder_ViewBinding<>(target, finder, source);
  }
}
