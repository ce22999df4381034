/*
 * The entry point ButterKnife calls to bind a RevVideoBaseHolder; the binding object it returns
 * does the lookup and can later clear it.
 */
package org.zendeto.bsapp.ui.adapter.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RevVideoBaseHolder_ViewBinder implements ViewBinder<RevVideoBaseHolder> {
  @Override
  public Unbinder bind(Finder finder, RevVideoBaseHolder target, Object source) {
    return new RevVideoBaseHolder_ViewBinding<>(target, finder, source);
  }
}
