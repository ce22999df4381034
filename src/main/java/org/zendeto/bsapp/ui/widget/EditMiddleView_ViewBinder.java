/*
 * ButterKnife binder for EditMiddleView; each bind call creates a new binding that looks up the
 * title and edit fields.
 */
package org.zendeto.bsapp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditMiddleView_ViewBinder implements ViewBinder<EditMiddleView> {
  @Override
  public Unbinder bind(Finder finder, EditMiddleView target, Object source) {
    return new EditMiddleView_ViewBinding<>(target, finder, source);
  }
}
