/*
 * Butterknife binder entry for IntegralGoodsDetailsActivity that creates an
 * IntegralGoodsDetailsActivity_ViewBinding for each bind call and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralGoodsDetailsActivity_ViewBinder implements ViewBinder<IntegralGoodsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, final IntegralGoodsDetailsActivity target, Object source) {
    return new IntegralGoodsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
