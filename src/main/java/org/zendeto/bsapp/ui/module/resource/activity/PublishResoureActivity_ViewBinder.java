/*
 * Butter Knife view binder that binds a PublishResoureActivity by creating its
 * PublishResoureActivity_ViewBinding from the given finder and source.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishResoureActivity_ViewBinder implements ViewBinder<PublishResoureActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishResoureActivity target, Object source) {
    return new PublishResoureActivity_ViewBinding<>(target, finder, source);
  }
}
