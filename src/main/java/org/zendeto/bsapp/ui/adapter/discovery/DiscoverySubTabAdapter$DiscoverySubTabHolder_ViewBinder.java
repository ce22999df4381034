/*
 * Answers ButterKnife's bind request for a DiscoverySubTabHolder by building a
 * DiscoverySubTabAdapter$DiscoverySubTabHolder_ViewBinding, which fills the holder's fields as it
 * is constructed.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverySubTabAdapter$DiscoverySubTabHolder_ViewBinder implements ViewBinder<DiscoverySubTabAdapter.DiscoverySubTabHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverySubTabAdapter.DiscoverySubTabHolder target, Object source) {
    return new DiscoverySubTabAdapter$DiscoverySubTabHolder_ViewBinding<>(target, finder, source);
  }
}
