/*
 * Butterknife entry point for the detail activity: bind hands the target, finder and source to a
 * new ResourceGroupDetailActivity_ViewBinding, which does every lookup and listener hookup.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResourceGroupDetailActivity_ViewBinder implements ViewBinder<ResourceGroupDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ResourceGroupDetailActivity target, Object source) {
    return new ResourceGroupDetailActivity_ViewBinding<>(target, finder, source);
  }
}
