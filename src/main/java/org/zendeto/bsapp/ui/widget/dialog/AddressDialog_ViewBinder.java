/*
 * Binder entry that, on each bind call, creates an AddressDialog_ViewBinding to wire the dialog's
 * views and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressDialog_ViewBinder implements ViewBinder<AddressDialog> {
  @Override
  public Unbinder bind(Finder finder, AddressDialog target, Object source) {
    return new AddressDialog_ViewBinding<>(target, finder, source);
  }
}
