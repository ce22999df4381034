/*
 * ButterKnife ViewBinder for MineSimpleFragment: bind builds a MineSimpleFragment_ViewBinding,
 * which finds the views and attaches the listeners at once and is returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineSimpleFragment_ViewBinder implements ViewBinder<MineSimpleFragment> {
  @Override
  public Unbinder bind(Finder finder, MineSimpleFragment target, Object source) {
    return new MineSimpleFragment_ViewBinding<>(target, finder, source);
  }
}
