/*
 * Gives the binding library a factory that builds a GiveCourseActivity_ViewBinding for a given
 * activity and view source.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiveCourseActivity_ViewBinder implements ViewBinder<GiveCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, GiveCourseActivity target, Object source) {
    return new GiveCourseActivity_ViewBinding<>(target, finder, source);
  }
}
