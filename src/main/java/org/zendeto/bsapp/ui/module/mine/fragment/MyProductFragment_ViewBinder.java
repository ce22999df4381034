/*
 * ButterKnife ViewBinder for MyProductFragment: bind returns a new MyProductFragment_ViewBinding
 * for the target, which serves as its Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyProductFragment_ViewBinder implements ViewBinder<MyProductFragment> {
  @Override
  public Unbinder bind(Finder finder, MyProductFragment target, Object source) {
    return new MyProductFragment_ViewBinding<>(target, finder, source);
  }
}
