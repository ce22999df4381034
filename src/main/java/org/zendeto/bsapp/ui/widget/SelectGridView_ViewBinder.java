/*
 * Builds a SelectGridView_ViewBinding for the target, and that binding does all view lookups and
 * click wiring in its constructor.
 */
package org.zendeto.bsapp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGridView_ViewBinder implements ViewBinder<SelectGridView> {
  @Override
  public Unbinder bind(Finder finder, SelectGridView target, Object source) {
    return new SelectGridView_ViewBinding<>(target, finder, source);
  }
}
