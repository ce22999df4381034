/*
 * ButterKnife uses this entry point for ReceiveAddressActivity. bind creates a
 * ReceiveAddressActivity_ViewBinding, which performs the view lookups, and returns it as the
 * Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiveAddressActivity_ViewBinder implements ViewBinder<ReceiveAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, ReceiveAddressActivity target, Object source) {
    return new ReceiveAddressActivity_ViewBinding<>(target, finder, source);
  }
}
