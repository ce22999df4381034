/*
 * ButterKnife calls this to bind an AdLinkActivity; it creates an AdLinkActivity_ViewBinding for
 * the given target and source.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdLinkActivity_ViewBinder implements ViewBinder<AdLinkActivity> {
  @Override
  public Unbinder bind(Finder finder, AdLinkActivity target, Object source) {
    return new AdLinkActivity_ViewBinding<>(target, finder, source);
  }
}
