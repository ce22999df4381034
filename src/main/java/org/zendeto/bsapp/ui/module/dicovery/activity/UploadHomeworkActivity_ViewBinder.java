/*
 * Connects UploadHomeworkActivity to ButterKnife: bind creates an
 * UploadHomeworkActivity_ViewBinding for the given target and source, and that object's unbind
 * releases the views again.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadHomeworkActivity_ViewBinder implements ViewBinder<UploadHomeworkActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadHomeworkActivity target, Object source) {
    return new org.zendeto.bsapp.ui.module.dicovery.activity.UploadHomeworkActivity_ViewBinding<>(target, finder, source);
  }
}
