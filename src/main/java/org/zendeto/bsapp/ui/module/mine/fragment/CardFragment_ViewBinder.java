/*
 * Butter Knife entry point that builds a CardFragment_ViewBinding, which binds the card fragment's
 * views.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFragment_ViewBinder implements ViewBinder<CardFragment> {
  @Override
  public Unbinder bind(Finder finder, CardFragment target, Object source) {
    return new CardFragment_ViewBinding<>(target, finder, source);
  }
}
