/*
 * Binds a BaseFragmentActivity by creating its BaseFragmentActivity_ViewBinding, which adds the
 * pager and tab strip lookups to the parent bindings.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragmentActivity_ViewBinder implements ViewBinder<BaseFragmentActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseFragmentActivity target, Object source) {
    return new BaseFragmentActivity_ViewBinding<>(target, finder, source);
  }
}
