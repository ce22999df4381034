/*
 * Creates the AuthorizedAssistantAccountDialog binding from the finder, dialog and source, and
 * returns it as the Unbinder that later clears it.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorizedAssistantAccountDialog_ViewBinder implements ViewBinder<AuthorizedAssistantAccountDialog> {
  @Override
  public Unbinder bind(Finder finder, AuthorizedAssistantAccountDialog target, Object source) {
    return new AuthorizedAssistantAccountDialog_ViewBinding<>(target, finder, source);
  }
}
