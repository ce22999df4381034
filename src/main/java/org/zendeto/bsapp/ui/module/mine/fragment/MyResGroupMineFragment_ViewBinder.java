/*
 * Lets ButterKnife bind a MyResGroupMineFragment by creating its
 * MyResGroupMineFragment_ViewBinding, which is returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResGroupMineFragment_ViewBinder implements ViewBinder<MyResGroupMineFragment> {
  @Override
  public Unbinder bind(Finder finder, MyResGroupMineFragment target, Object source) {
    return new MyResGroupMineFragment_ViewBinding<>(target, finder, source);
  }
}
