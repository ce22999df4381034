/*
 * Gives ButterKnife the binder for SingleChooseActivity: bind builds a
 * SingleChooseActivity_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleChooseActivity_ViewBinder implements ViewBinder<SingleChooseActivity> {
  @Override
  public Unbinder bind(Finder finder, SingleChooseActivity target, Object source) {
    return new SingleChooseActivity_ViewBinding<>(target, finder, source);
  }
}
