/*
 * Builds a TagSelectView_ViewBinding for the target, and that binding does all view lookups and
 * click wiring in its constructor.
 */
package org.zendeto.bsapp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSelectView_ViewBinder implements ViewBinder<TagSelectView> {
  @Override
  public Unbinder bind(Finder finder, TagSelectView target, Object source) {
    return new TagSelectView_ViewBinding<>(target, finder, source);
  }
}
