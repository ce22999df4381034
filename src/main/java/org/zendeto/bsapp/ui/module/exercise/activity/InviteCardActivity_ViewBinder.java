/*
 * Lets ButterKnife bind an InviteCardActivity by creating an InviteCardActivity_ViewBinding, whose
 * unbind releases the views again.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteCardActivity_ViewBinder implements ViewBinder<InviteCardActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteCardActivity target, Object source) {
    return new InviteCardActivity_ViewBinding<>(target, finder, source);
  }
}
