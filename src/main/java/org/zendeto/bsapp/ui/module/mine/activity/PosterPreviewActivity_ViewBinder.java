/*
 * Butter Knife entry point that creates the PosterPreviewActivity binding for a target and view
 * source.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PosterPreviewActivity_ViewBinder implements ViewBinder<PosterPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, PosterPreviewActivity target, Object source) {
    return new PosterPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
