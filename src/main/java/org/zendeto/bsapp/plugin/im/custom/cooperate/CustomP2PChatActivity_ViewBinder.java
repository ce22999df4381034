/*
 * Binder entry for CustomP2PChatActivity: bind returns a CustomP2PChatActivity_ViewBinding, which
 * looks up the activity's views from the source and releases them on unbind.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomP2PChatActivity_ViewBinder implements ViewBinder<org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity> {
  @Override
  public Unbinder bind(Finder finder, org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity target, Object source) {
    return new CustomP2PChatActivity_ViewBinding<>(target, finder, source);
  }
}
