/*
 * Butter Knife entry point that creates the view binding for a TeamFileDownloadActivity and
 * returns it as the Unbinder that later releases its views.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamFileDownloadActivity_ViewBinder implements ViewBinder<TeamFileDownloadActivity> {
  @Override
  public Unbinder bind(Finder finder, TeamFileDownloadActivity target, Object source) {
    return new TeamFileDownloadActivity_ViewBinding<>(target, finder, source);
  }
}
