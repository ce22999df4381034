/*
 * Creates a TipDialog_ViewBinding for the dialog; the returned object is the Unbinder that later
 * releases the bindings.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipDialog_ViewBinder implements ViewBinder<TipDialog> {
  @Override
  public Unbinder bind(Finder finder, TipDialog target, Object source) {
    return new TipDialog_ViewBinding<>(target, finder, source);
  }
}
