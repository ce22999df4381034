package org.zendeto.bsapp.ui.module.agreement.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for HorizontalPaintActivity: the paint container and its three buttons.
 */
public final class HorizontalPaintActivity_ViewBinder implements ViewBinder<HorizontalPaintActivity> {
  @Override
  public Unbinder bind(Finder finder, HorizontalPaintActivity target, Object source) {
    return new HorizontalPaintActivity_ViewBinding<>(target, finder, source);
  }
}
