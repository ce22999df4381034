/*
 * Butter Knife calls this to bind a MyResGroupDetailFragment; it returns a new
 * MyResGroupDetailFragment_ViewBinding as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResGroupDetailFragment_ViewBinder implements ViewBinder<MyResGroupDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, MyResGroupDetailFragment target, Object source) {
    return new MyResGroupDetailFragment_ViewBinding<>(target, finder, source);
  }
}
