/*
 * Hands the dialog to a new ThreePickerDialog_ViewBinding, which does the lookups and click wiring
 * and is returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreePickerDialog_ViewBinder implements ViewBinder<ThreePickerDialog> {
  @Override
  public Unbinder bind(Finder finder, ThreePickerDialog target, Object source) {
    return new ThreePickerDialog_ViewBinding<>(target, finder, source);
  }
}
