/*
 * Tells ButterKnife how to bind this fragment by creating a ResourceGroupFragment_ViewBinding for
 * the target.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResourceGroupFragment_ViewBinder implements ViewBinder<ResourceGroupFragment> {
  @Override
  public Unbinder bind(Finder finder, ResourceGroupFragment target, Object source) {
    return new ResourceGroupFragment_ViewBinding<>(target, finder, source);
  }
}
