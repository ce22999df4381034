/*
 * Lets ButterKnife bind FansAndFollowActivity by building its view binding, which returns the
 * Unbinder that later releases the bound views.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FansAndFollowActivity_ViewBinder implements ViewBinder<FansAndFollowActivity> {
  @Override
  public Unbinder bind(Finder finder, FansAndFollowActivity target, Object source) {
    return new FansAndFollowActivity_ViewBinding<>(target, finder, source);
  }
}
