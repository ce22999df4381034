/*
 * Connects DiscoveryTabFragment to ButterKnife: bind creates a DiscoveryTabFragment_ViewBinding
 * for the given target and source, and that object's unbind releases the views.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoveryTabFragment_ViewBinder implements ViewBinder<DiscoveryTabFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoveryTabFragment target, Object source) {
    return new org.zendeto.bsapp.ui.module.dicovery.fragment.DiscoveryTabFragment_ViewBinding<>(target, finder, source);
  }
}
