/*
 * Connects BaseToolbarActivity to ButterKnife by creating a BaseToolbarActivity_ViewBinding for
 * the given target and source.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseToolbarActivity_ViewBinder implements ViewBinder<BaseToolbarActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseToolbarActivity target, Object source) {
    return new BaseToolbarActivity_ViewBinding<>(target, finder, source);
  }
}
