package org.zendeto.bsapp.ui.module.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that connects the player view of SimplePlayerActivity.
 */
public final class SimplePlayerActivity_ViewBinder implements ViewBinder<SimplePlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, SimplePlayerActivity target, Object source) {
    return new SimplePlayerActivity_ViewBinding<>(target, finder, source);
  }
}
