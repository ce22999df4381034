/*
 * Lets ButterKnife bind the intro fragment by creating a MyResGroupIntroFragment_ViewBinding for
 * each bind call; the Unbinder it returns releases the views.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResGroupIntroFragment_ViewBinder implements ViewBinder<MyResGroupIntroFragment> {
  @Override
  public Unbinder bind(Finder finder, MyResGroupIntroFragment target, Object source) {
    return new MyResGroupIntroFragment_ViewBinding<>(target, finder, source);
  }
}
