/*
 * Gives ButterKnife a factory for ReCooperateDialog: each bind call builds a new
 * ReCooperateDialog_ViewBinding for the target and its view source.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReCooperateDialog_ViewBinder implements ViewBinder<ReCooperateDialog> {
  @Override
  public Unbinder bind(Finder finder, ReCooperateDialog target, Object source) {
    return new ReCooperateDialog_ViewBinding<>(target, finder, source);
  }
}
