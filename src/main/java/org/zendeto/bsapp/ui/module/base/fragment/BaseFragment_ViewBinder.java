/*
 * ButterKnife binder for BaseFragment: it creates the ViewBinding that fills the bound fields and
 * returns it for unbinding.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    return new BaseFragment_ViewBinding<>(target, finder, source);
  }
}
