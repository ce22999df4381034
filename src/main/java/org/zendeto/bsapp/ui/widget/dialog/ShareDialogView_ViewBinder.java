/*
 * Gives ButterKnife a factory for ShareDialogView: each bind call builds a new
 * ShareDialogView_ViewBinding for the target and its view source.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDialogView_ViewBinder implements ViewBinder<ShareDialogView> {
  @Override
  public Unbinder bind(Finder finder, ShareDialogView target, Object source) {
    return new ShareDialogView_ViewBinding<>(target, finder, source);
  }
}
