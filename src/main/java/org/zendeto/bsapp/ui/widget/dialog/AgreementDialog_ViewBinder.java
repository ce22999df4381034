/*
 * Creates the AgreementDialog binding from the finder, dialog and source, and returns it as the
 * Unbinder that later clears it.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgreementDialog_ViewBinder implements ViewBinder<AgreementDialog> {
  @Override
  public Unbinder bind(Finder finder, AgreementDialog target, Object source) {
    return new AgreementDialog_ViewBinding<>(target, finder, source);
  }
}
