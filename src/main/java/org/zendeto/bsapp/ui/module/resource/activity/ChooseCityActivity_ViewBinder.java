/*
 * Lets the binding framework bind ChooseCityActivity: bind returns a new
 * ChooseCityActivity_ViewBinding built from the finder, target and source.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseCityActivity_ViewBinder implements ViewBinder<ChooseCityActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseCityActivity target, Object source) {
    return new ChooseCityActivity_ViewBinding<>(target, finder, source);
  }
}
