/*
 * Creates the view binding for a ReceiveAddressDetailsActivity, passing on the finder and source
 * it needs to look up views and attach handlers.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiveAddressDetailsActivity_ViewBinder implements ViewBinder<ReceiveAddressDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReceiveAddressDetailsActivity target, Object source) {
    return new ReceiveAddressDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
