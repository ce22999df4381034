/*
 * Hands binding of a ConnectionOperateDialog to a new ConnectionOperateDialog_ViewBinding, which
 * is returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectionOperateDialog_ViewBinder implements ViewBinder<ConnectionOperateDialog> {
  @Override
  public Unbinder bind(Finder finder, ConnectionOperateDialog target, Object source) {
    return new ConnectionOperateDialog_ViewBinding<>(target, finder, source);
  }
}
