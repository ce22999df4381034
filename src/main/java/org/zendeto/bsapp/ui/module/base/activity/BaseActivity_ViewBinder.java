/*
 * Binds a BaseActivity by creating a BaseActivity_ViewBinding for it over the given finder and
 * source.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
