/*
 * Gives ButterKnife the binder for MyConnectionActivity: bind builds a
 * MyConnectionActivity_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyConnectionActivity_ViewBinder implements ViewBinder<MyConnectionActivity> {
  @Override
  public Unbinder bind(Finder finder, MyConnectionActivity target, Object source) {
    return new MyConnectionActivity_ViewBinding<>(target, finder, source);
  }
}
