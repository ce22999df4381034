/*
 * ButterKnife calls this to bind a ChooseMemberActivity; it creates a
 * ChooseMemberActivity_ViewBinding for that target and source.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseMemberActivity_ViewBinder implements ViewBinder<ChooseMemberActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseMemberActivity target, Object source) {
    return new ChooseMemberActivity_ViewBinding<>(target, finder, source);
  }
}
