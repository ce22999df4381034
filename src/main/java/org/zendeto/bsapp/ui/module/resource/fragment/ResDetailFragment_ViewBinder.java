/*
 * Butter Knife binder that returns a new ResDetailFragment_ViewBinding for the fragment, which
 * binds its annotated views and click handlers.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResDetailFragment_ViewBinder implements ViewBinder<ResDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ResDetailFragment target, Object source) {
    return new ResDetailFragment_ViewBinding<>(target, finder, source);
  }
}
