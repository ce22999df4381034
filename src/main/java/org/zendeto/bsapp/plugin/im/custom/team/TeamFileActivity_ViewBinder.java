/*
 * Butter Knife entry point that creates the view binding for a TeamFileActivity and returns it as
 * the Unbinder that later releases its views.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamFileActivity_ViewBinder implements ViewBinder<TeamFileActivity> {
  @Override
  public Unbinder bind(Finder finder, TeamFileActivity target, Object source) {
    return new TeamFileActivity_ViewBinding<>(target, finder, source);
  }
}
