/*
 * ButterKnife binder for BaseRvCacheFragment: it returns the ViewBinding that fills the list and
 * refresh-container fields.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseRvCacheFragment_ViewBinder implements ViewBinder<BaseRvCacheFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseRvCacheFragment target, Object source) {
    return new BaseRvCacheFragment_ViewBinding<>(target, finder, source);
  }
}
