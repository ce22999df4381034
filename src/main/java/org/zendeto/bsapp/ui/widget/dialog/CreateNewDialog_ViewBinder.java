/*
 * Lets ButterKnife bind a CreateNewDialog by building a CreateNewDialog_ViewBinding, which wires
 * its six click handlers.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateNewDialog_ViewBinder implements ViewBinder<CreateNewDialog> {
  @Override
  public Unbinder bind(Finder finder, CreateNewDialog target, Object source) {
    return new CreateNewDialog_ViewBinding<>(target, finder, source);
  }
}
