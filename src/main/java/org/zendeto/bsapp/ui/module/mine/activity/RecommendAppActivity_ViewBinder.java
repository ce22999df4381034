/*
 * Butter Knife entry point that builds the RecommendAppActivity binding for a target and source.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAppActivity_ViewBinder implements ViewBinder<RecommendAppActivity> {
  @Override
  public Unbinder bind(Finder finder, RecommendAppActivity target, Object source) {
    return new RecommendAppActivity_ViewBinding<>(target, finder, source);
  }
}
