/*
 * Gives ButterKnife a factory for NoticeDialog: each bind call builds a new
 * NoticeDialog_ViewBinding for the target and its view source.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeDialog_ViewBinder implements ViewBinder<NoticeDialog> {
  @Override
  public Unbinder bind(Finder finder, NoticeDialog target, Object source) {
    return new NoticeDialog_ViewBinding<>(target, finder, source);
  }
}
