/*
 * ButterKnife binder for EditTextView that creates a new binding on each call, which fills in the
 * title and edit fields.
 */
package org.zendeto.bsapp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditTextView_ViewBinder implements ViewBinder<EditTextView> {
  @Override
  public Unbinder bind(Finder finder, EditTextView target, Object source) {
    return new EditTextView_ViewBinding<>(target, finder, source);
  }
}
