/*
 * Lets ButterKnife bind MsgAssistantActivity by creating its view binding, whose Unbinder later
 * clears the bound fields and click listeners.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgAssistantActivity_ViewBinder implements ViewBinder<MsgAssistantActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgAssistantActivity target, Object source) {
    return new MsgAssistantActivity_ViewBinding<>(target, finder, source);
  }
}
