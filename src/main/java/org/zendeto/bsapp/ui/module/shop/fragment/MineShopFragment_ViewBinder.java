/*
 * Gives ButterKnife the binder for MineShopFragment; bind creates a MineShopFragment_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineShopFragment_ViewBinder implements ViewBinder<MineShopFragment> {
  @Override
  public Unbinder bind(Finder finder, MineShopFragment target, Object source) {
    return new MineShopFragment_ViewBinding<>(target, finder, source);
  }
}
