/*
 * Gives ButterKnife a factory for ProgressDialog: each bind call builds a new
 * ProgressDialog_ViewBinding for the target and its view source.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProgressDialog_ViewBinder implements ViewBinder<ProgressDialog> {
  @Override
  public Unbinder bind(Finder finder, ProgressDialog target, Object source) {
    return new ProgressDialog_ViewBinding<>(target, finder, source);
  }
}
