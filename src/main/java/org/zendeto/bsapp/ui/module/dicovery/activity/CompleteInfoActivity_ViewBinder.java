/*
 * Butter Knife's entry point for CompleteInfoActivity; it builds a
 * CompleteInfoActivity_ViewBinding, which is also returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteInfoActivity_ViewBinder implements ViewBinder<CompleteInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CompleteInfoActivity target, Object source) {
    return new CompleteInfoActivity_ViewBinding<>(target, finder, source);
  }
}
