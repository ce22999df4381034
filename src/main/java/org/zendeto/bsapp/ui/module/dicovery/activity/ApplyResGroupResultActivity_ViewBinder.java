/*
 * Entry point for binding the application result screen. It builds the screen's binding and
 * returns it as the Unbinder that later releases the views and the click listener.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyResGroupResultActivity_ViewBinder implements ViewBinder<ApplyResGroupResultActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyResGroupResultActivity target, Object source) {
    return new ApplyResGroupResultActivity_ViewBinding<>(target, finder, source);
  }
}
