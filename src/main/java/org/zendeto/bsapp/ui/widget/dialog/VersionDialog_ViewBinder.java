/*
 * Creates the VersionDialog_ViewBinding for the given dialog, finder and source, and returns it as
 * the Unbinder the caller uses to release the bindings.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VersionDialog_ViewBinder implements ViewBinder<VersionDialog> {
  @Override
  public Unbinder bind(Finder finder, VersionDialog target, Object source) {
    return new VersionDialog_ViewBinding<>(target, finder, source);
  }
}
