/*
 * ButterKnife entry point for BaseCacheFragment: it builds the matching ViewBinding, which fills
 * the bound fields, and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseCacheFragment_ViewBinder implements ViewBinder<BaseCacheFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseCacheFragment target, Object source) {
    return new BaseCacheFragment_ViewBinding<>(target, finder, source);
  }
}
