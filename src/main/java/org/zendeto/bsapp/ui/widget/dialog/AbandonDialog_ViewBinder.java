/*
 * Binder entry that, on each bind call, creates an AbandonDialog_ViewBinding to wire the dialog's
 * views and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbandonDialog_ViewBinder implements ViewBinder<AbandonDialog> {
  @Override
  public Unbinder bind(Finder finder, AbandonDialog target, Object source) {
    return new AbandonDialog_ViewBinding<>(target, finder, source);
  }
}
