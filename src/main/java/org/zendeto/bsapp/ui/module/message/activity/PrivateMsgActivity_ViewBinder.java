/*
 * Gives the view-binding library a PrivateMsgActivity_ViewBinding for each PrivateMsgActivity it
 * binds, returned as the Unbinder that releases those bindings.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateMsgActivity_ViewBinder implements ViewBinder<PrivateMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivateMsgActivity target, Object source) {
    return new PrivateMsgActivity_ViewBinding<>(target, finder, source);
  }
}
