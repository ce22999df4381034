/*
 * Creates a ScanQRCodeActivity_ViewBinding for the target, so binding happens in its constructor
 * and is undone through the returned Unbinder.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanQRCodeActivity_ViewBinder implements ViewBinder<ScanQRCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanQRCodeActivity target, Object source) {
    return new ScanQRCodeActivity_ViewBinding<>(target, finder, source);
  }
}
