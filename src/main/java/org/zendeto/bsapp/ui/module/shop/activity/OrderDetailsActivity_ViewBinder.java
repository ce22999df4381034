/*
 * Hands the finder, activity and source object to a new OrderDetailsActivity_ViewBinding and
 * returns it as the Unbinder that releases that binding.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailsActivity_ViewBinder implements ViewBinder<OrderDetailsActivity> {

  @Override
  public Unbinder bind(Finder finder, OrderDetailsActivity target, Object object) {
    return new OrderDetailsActivity_ViewBinding<>(target, finder, object);
  }
}
