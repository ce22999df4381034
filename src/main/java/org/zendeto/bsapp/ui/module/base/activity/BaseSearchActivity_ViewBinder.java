/*
 * Connects BaseSearchActivity to ButterKnife by creating the BaseSearchActivity_ViewBinding that
 * binds its views and click handlers for the given source.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseSearchActivity_ViewBinder implements ViewBinder<BaseSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseSearchActivity target, Object source) {
    return new BaseSearchActivity_ViewBinding<>(target, finder, source);
  }
}
