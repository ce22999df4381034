/*
 * Binds a ThoughtsActivity by creating its ThoughtsActivity_ViewBinding, which is returned as the
 * Unbinder that releases the views later.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThoughtsActivity_ViewBinder implements ViewBinder<ThoughtsActivity> {
  @Override
  public Unbinder bind(Finder finder, ThoughtsActivity target, Object source) {
    return new ThoughtsActivity_ViewBinding<>(target, finder, source);
  }
}
