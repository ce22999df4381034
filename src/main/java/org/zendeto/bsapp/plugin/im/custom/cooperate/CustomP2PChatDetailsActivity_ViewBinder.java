/*
 * Factory that ButterKnife's Finder-based binding calls to build the
 * CustomP2PChatDetailsActivity_ViewBinding for an activity. The returned Unbinder later detaches
 * its click listener.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomP2PChatDetailsActivity_ViewBinder implements ViewBinder<CustomP2PChatDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomP2PChatDetailsActivity target, Object source) {
    return new CustomP2PChatDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
