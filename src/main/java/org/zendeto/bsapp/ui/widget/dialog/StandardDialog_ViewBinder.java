/*
 * Hands ButterKnife's bind call for a StandardDialog to a new StandardDialog_ViewBinding, which
 * does the lookups and listener wiring.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StandardDialog_ViewBinder implements ViewBinder<StandardDialog> {
  @Override
  public Unbinder bind(Finder finder, StandardDialog target, Object source) {
    return new StandardDialog_ViewBinding<>(target, finder, source);
  }
}
