/*
 * ButterKnife binder for BaseRvFragment: it builds the ViewBinding that fills the list fields and
 * returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseRvFragment_ViewBinder implements ViewBinder<BaseRvFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseRvFragment target, Object source) {
    return new BaseRvFragment_ViewBinding<>(target, finder, source);
  }
}
