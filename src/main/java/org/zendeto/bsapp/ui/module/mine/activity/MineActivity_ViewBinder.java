/*
 * Butter Knife binder that passes each MineActivity bind request to MineActivity_ViewBinding with
 * its finder and source.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineActivity_ViewBinder implements ViewBinder<MineActivity> {
  @Override
  public Unbinder bind(Finder finder, MineActivity target, Object source) {
    return new MineActivity_ViewBinding<>(target, finder, source);
  }
}
