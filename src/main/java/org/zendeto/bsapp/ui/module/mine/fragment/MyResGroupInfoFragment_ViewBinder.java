/*
 * Lets ButterKnife bind the info fragment by creating a MyResGroupInfoFragment_ViewBinding for
 * each bind call; the Unbinder it returns releases those views.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResGroupInfoFragment_ViewBinder implements ViewBinder<MyResGroupInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, MyResGroupInfoFragment target, Object source) {
    return new MyResGroupInfoFragment_ViewBinding<>(target, finder, source);
  }
}
