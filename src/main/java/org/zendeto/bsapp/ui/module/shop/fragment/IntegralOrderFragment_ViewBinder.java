/*
 * Gives ButterKnife the binder for IntegralOrderFragment; bind creates an
 * IntegralOrderFragment_ViewBinding, which looks up the views at once.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralOrderFragment_ViewBinder implements ViewBinder<IntegralOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, IntegralOrderFragment target, Object source) {
    return new IntegralOrderFragment_ViewBinding<>(target, finder, source);
  }
}
