/*
 * Creates the binding object for the detail list screen and returns it as the handle used later to
 * unbind.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineDetailListActivity_ViewBinder implements ViewBinder<MineDetailListActivity> {
  @Override
  public Unbinder bind(Finder finder, MineDetailListActivity target, Object source) {
    return new MineDetailListActivity_ViewBinding<>(target, finder, source);
  }
}
