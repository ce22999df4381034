/*
 * Connects DiscoveryFragment to ButterKnife: bind creates a DiscoveryFragment_ViewBinding for the
 * given target and source, and that object's unbind releases the views.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoveryFragment_ViewBinder implements ViewBinder<DiscoveryFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoveryFragment target, Object source) {
    return new org.zendeto.bsapp.ui.module.dicovery.fragment.DiscoveryFragment_ViewBinding<>(target, finder, source);
  }
}
