/*
 * Gives the view-binding library a MsgAssistantDetailActivity_ViewBinding for the activity it
 * binds; that object is returned as the Unbinder that later releases the bindings.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgAssistantDetailActivity_ViewBinder implements ViewBinder<MsgAssistantDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgAssistantDetailActivity target, Object source) {
    return new MsgAssistantDetailActivity_ViewBinding<>(target, finder, source);
  }
}
