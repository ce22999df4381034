/*
 * Creates the IntegralShopActivity binding, whose Unbinder later removes the two radio-button
 * listeners it sets.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralShopActivity_ViewBinder implements ViewBinder<IntegralShopActivity> {

  @Override
  public Unbinder bind(Finder finder, IntegralShopActivity target, Object object) {
    return new IntegralShopActivity_ViewBinding<>(target, finder, object);
  }
}
