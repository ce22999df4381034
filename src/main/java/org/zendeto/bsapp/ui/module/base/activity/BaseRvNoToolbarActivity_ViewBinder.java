/*
 * Binds a BaseRvNoToolbarActivity by creating its BaseRvNoToolbarActivity_ViewBinding over the
 * given finder and view source.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseRvNoToolbarActivity_ViewBinder implements ViewBinder<BaseRvNoToolbarActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseRvNoToolbarActivity target, Object source) {
    return new BaseRvNoToolbarActivity_ViewBinding<>(target, finder, source);
  }
}
