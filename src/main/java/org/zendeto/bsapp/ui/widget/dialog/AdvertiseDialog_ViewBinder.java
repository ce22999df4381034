/*
 * Binder entry that, on each bind call, creates an AdvertiseDialog_ViewBinding to wire the
 * dialog's views and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvertiseDialog_ViewBinder implements ViewBinder<AdvertiseDialog> {
  @Override
  public Unbinder bind(Finder finder, AdvertiseDialog target, Object source) {
    return new AdvertiseDialog_ViewBinding<>(target, finder, source);
  }
}
