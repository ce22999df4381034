/*
 * Entry point for binding the apply form. It creates the form's binding, which wires the views and
 * clicks and later releases them through the returned Unbinder.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyResGroupActivity_ViewBinder implements ViewBinder<ApplyResGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyResGroupActivity target, Object source) {
    return new ApplyResGroupActivity_ViewBinding<>(target, finder, source);
  }
}
