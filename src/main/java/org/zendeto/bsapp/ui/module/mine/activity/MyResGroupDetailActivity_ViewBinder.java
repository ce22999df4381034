/*
 * Generated Butter Knife entry point that hands binding of the detail activity's views to its
 * ViewBinding class.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyResGroupDetailActivity_ViewBinder implements ViewBinder<MyResGroupDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MyResGroupDetailActivity target, Object source) {
    return new MyResGroupDetailActivity_ViewBinding<>(target, finder, source);
  }
}
