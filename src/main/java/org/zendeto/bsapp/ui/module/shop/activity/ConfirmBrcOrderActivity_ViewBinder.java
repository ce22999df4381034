/*
 * Returns a new ConfirmBrcOrderActivity_ViewBinding for the target; that constructor does all the
 * view lookup and click wiring.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmBrcOrderActivity_ViewBinder implements ViewBinder<ConfirmBrcOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmBrcOrderActivity target, Object source) {
    return new ConfirmBrcOrderActivity_ViewBinding<>(target, finder, source);
  }
}
