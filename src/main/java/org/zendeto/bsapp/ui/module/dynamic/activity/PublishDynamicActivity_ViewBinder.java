/*
 * Builds the binding that attaches PublishDynamicActivity's views and click handler from a given
 * source.
 */
package org.zendeto.bsapp.ui.module.dynamic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishDynamicActivity_ViewBinder implements ViewBinder<PublishDynamicActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishDynamicActivity target, Object source) {
    return new PublishDynamicActivity_ViewBinding<>(target, finder, source);
  }
}
