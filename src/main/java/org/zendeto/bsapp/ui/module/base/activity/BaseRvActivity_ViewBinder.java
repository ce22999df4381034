/*
 * Binds a BaseRvActivity by creating its BaseRvActivity_ViewBinding, which extends the toolbar
 * activity's view bindings.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseRvActivity_ViewBinder implements ViewBinder<BaseRvActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseRvActivity target, Object source) {
    return new BaseRvActivity_ViewBinding<>(target, finder, source);
  }
}
