/*
 * Butterknife binder entry for ConfirmOrderActivity that hands each bind call to a new
 * ConfirmOrderActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmOrderActivity_ViewBinder implements ViewBinder<ConfirmOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, final ConfirmOrderActivity target, Object source) {
    return new ConfirmOrderActivity_ViewBinding<>(target, finder, source);
  }
}
