/*
 * Creates the AgreeWhiteDialog binding from the finder, dialog and source, and returns it as the
 * Unbinder that later clears it.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgreeWhiteDialog_ViewBinder implements ViewBinder<AgreeWhiteDialog> {
  @Override
  public Unbinder bind(Finder finder, AgreeWhiteDialog target, Object source) {
    return new AgreeWhiteDialog_ViewBinding<>(target, finder, source);
  }
}
