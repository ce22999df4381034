/*
 * ButterKnife calls this factory to bind a PayOrderActivity. It builds a
 * PayOrderActivity_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayOrderActivity_ViewBinder implements ViewBinder<PayOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, PayOrderActivity target, Object source) {
    return new PayOrderActivity_ViewBinding<>(target, finder, source);
  }
}
