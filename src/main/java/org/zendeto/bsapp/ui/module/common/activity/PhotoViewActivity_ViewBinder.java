/*
 * Creates a PhotoViewActivity_ViewBinding for the target, so binding happens in its constructor
 * and is undone through the returned Unbinder.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoViewActivity_ViewBinder implements ViewBinder<PhotoViewActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoViewActivity target, Object source) {
    return new PhotoViewActivity_ViewBinding<>(target, finder, source);
  }
}
