/*
 * Creates a CooperateDialog_ViewBinding for the target and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperateDialog_ViewBinder implements ViewBinder<CooperateDialog> {
  @Override
  public Unbinder bind(Finder finder, CooperateDialog target, Object source) {
    return new CooperateDialog_ViewBinding<>(target, finder, source);
  }
}
