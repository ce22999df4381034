/*
 * Butter Knife entry point that builds an AngelKingFragment_ViewBinding for the fragment, which
 * binds its views and its click handler.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AngelKingFragment_ViewBinder implements ViewBinder<AngelKingFragment> {
  @Override
  public Unbinder bind(Finder finder, AngelKingFragment target, Object source) {
    return new AngelKingFragment_ViewBinding<>(target, finder, source);
  }
}
