/*
 * Creates the CustomTeamChatActivity_ViewBinding that binds the toolbar and the more icon. Its
 * Unbinder clears both again.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomTeamChatActivity_ViewBinder implements ViewBinder<CustomTeamChatActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomTeamChatActivity target, Object source) {
    return new CustomTeamChatActivity_ViewBinding<>(target, finder, source);
  }
}
