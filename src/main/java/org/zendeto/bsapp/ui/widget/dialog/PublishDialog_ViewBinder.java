/*
 * Gives ButterKnife a factory for PublishDialog: each bind call builds a new
 * PublishDialog_ViewBinding for the target and its view source.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishDialog_ViewBinder implements ViewBinder<PublishDialog> {
  @Override
  public Unbinder bind(Finder finder, PublishDialog target, Object source) {
    return new PublishDialog_ViewBinding<>(target, finder, source);
  }
}
