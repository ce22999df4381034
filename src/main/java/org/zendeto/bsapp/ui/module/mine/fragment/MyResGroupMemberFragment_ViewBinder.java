/*
 * Lets ButterKnife bind the member fragment by creating a MyResGroupMemberFragment_ViewBinding for
 * each bind call; the Unbinder it returns releases the views.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResGroupMemberFragment_ViewBinder implements ViewBinder<MyResGroupMemberFragment> {
  @Override
  public Unbinder bind(Finder finder, MyResGroupMemberFragment target, Object source) {
    return new MyResGroupMemberFragment_ViewBinding<>(target, finder, source);
  }
}
