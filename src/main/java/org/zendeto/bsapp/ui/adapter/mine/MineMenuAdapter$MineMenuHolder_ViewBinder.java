/*
 * Lets ButterKnife bind a MineMenuHolder: bind returns a new binding that fills the holder's views
 * from source and can clear them later.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineMenuAdapter$MineMenuHolder_ViewBinder implements ViewBinder<MineMenuAdapter.MineMenuHolder> {
  @Override
  public Unbinder bind(Finder finder, MineMenuAdapter.MineMenuHolder target, Object source) {
    return new MineMenuAdapter$MineMenuHolder_ViewBinding<>(target, finder, source);
  }
}
