/*
 * Lets ButterKnife bind YearKeywordActivity: bind builds its binding, which also serves as the
 * Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YearKeywordActivity_ViewBinder implements ViewBinder<YearKeywordActivity> {
  @Override
  public Unbinder bind(Finder finder, YearKeywordActivity target, Object source) {
    return new YearKeywordActivity_ViewBinding<>(target, finder, source);
  }
}
