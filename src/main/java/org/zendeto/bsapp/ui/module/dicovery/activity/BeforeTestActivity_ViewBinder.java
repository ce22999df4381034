/*
 * Butter Knife's entry point for BeforeTestActivity; it builds a BeforeTestActivity_ViewBinding,
 * which is also returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BeforeTestActivity_ViewBinder implements ViewBinder<BeforeTestActivity> {
  @Override
  public Unbinder bind(Finder finder, BeforeTestActivity target, Object source) {
    return new BeforeTestActivity_ViewBinding<>(target, finder, source);
  }
}
