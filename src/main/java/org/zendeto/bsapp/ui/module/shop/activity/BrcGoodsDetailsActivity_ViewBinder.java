/*
 * The binding framework's entry point for BrcGoodsDetailsActivity: bind builds a
 * BrcGoodsDetailsActivity_ViewBinding, which looks up the views and wires the click handlers, and
 * returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BrcGoodsDetailsActivity_ViewBinder implements ViewBinder<BrcGoodsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, BrcGoodsDetailsActivity target, Object source) {
    return new BrcGoodsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
