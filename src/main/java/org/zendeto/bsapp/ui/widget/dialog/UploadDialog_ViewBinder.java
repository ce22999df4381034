/*
 * Creates an UploadDialog_ViewBinding for the dialog and returns it as the Unbinder that releases
 * the bindings.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadDialog_ViewBinder implements ViewBinder<UploadDialog> {
  @Override
  public Unbinder bind(Finder finder, UploadDialog target, Object source) {
    return new UploadDialog_ViewBinding<>(target, finder, source);
  }
}
