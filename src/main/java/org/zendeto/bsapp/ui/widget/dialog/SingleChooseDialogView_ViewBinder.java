/*
 * Hands ButterKnife's bind call for a SingleChooseDialogView to a new
 * SingleChooseDialogView_ViewBinding, whose constructor does all lookups and listener wiring.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleChooseDialogView_ViewBinder implements ViewBinder<SingleChooseDialogView> {
  @Override
  public Unbinder bind(Finder finder, SingleChooseDialogView target, Object source) {
    return new SingleChooseDialogView_ViewBinding<>(target, finder, source);
  }
}
