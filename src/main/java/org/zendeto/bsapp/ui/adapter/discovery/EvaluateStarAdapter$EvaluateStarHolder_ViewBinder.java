/*
 * Answers ButterKnife's bind request for an EvaluateStarHolder by building an
 * EvaluateStarAdapter$EvaluateStarHolder_ViewBinding, which fills the holder's three fields.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateStarAdapter$EvaluateStarHolder_ViewBinder implements ViewBinder<EvaluateStarAdapter.EvaluateStarHolder> {
  @Override
  public Unbinder bind(Finder finder, EvaluateStarAdapter.EvaluateStarHolder target, Object source) {
    return new EvaluateStarAdapter$EvaluateStarHolder_ViewBinding<>(target, finder, source);
  }
}
