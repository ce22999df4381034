/*
 * Creates the MyShopActivity binding, whose Unbinder later clears the pager, the tab layout and
 * the search click listener.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyShopActivity_ViewBinder implements ViewBinder<MyShopActivity> {

  @Override
  public Unbinder bind(Finder finder, MyShopActivity target, Object object) {
    return new MyShopActivity_ViewBinding<>(target, finder, object);
  }
}
