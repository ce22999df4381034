/*
 * Connects ButterKnife's bind call to this holder: bind returns a new binding that looks up the
 * MineGroupHolder's views inside source.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineGroupAdapter$MineGroupHolder_ViewBinder implements ViewBinder<MineGroupAdapter.MineGroupHolder> {
  @Override
  public Unbinder bind(Finder finder, MineGroupAdapter.MineGroupHolder target, Object source) {
    return new MineGroupAdapter$MineGroupHolder_ViewBinding<>(target, finder, source);
  }
}
