/*
 * Connects ButterKnife's binder lookup to PosterFragment by returning a PosterFragment_ViewBinding
 * for the given target and view source.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PosterFragment_ViewBinder implements ViewBinder<PosterFragment> {
  @Override
  public Unbinder bind(Finder finder, PosterFragment target, Object source) {
    return new PosterFragment_ViewBinding<>(target, finder, source);
  }
}
