/*
 * Gives ButterKnife the binder for IntegralShopFragment; bind creates the
 * IntegralShopFragment_ViewBinding that binds its views and clicks.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralShopFragment_ViewBinder implements ViewBinder<IntegralShopFragment> {
  @Override
  public Unbinder bind(Finder finder, IntegralShopFragment target, Object source) {
    return new IntegralShopFragment_ViewBinding<>(target, finder, source);
  }
}
