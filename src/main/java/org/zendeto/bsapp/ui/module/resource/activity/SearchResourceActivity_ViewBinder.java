/*
 * Creates the SearchResourceActivity_ViewBinding for a target; the returned Unbinder later clears
 * the bound views.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResourceActivity_ViewBinder implements ViewBinder<SearchResourceActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchResourceActivity target, Object source) {
    return new SearchResourceActivity_ViewBinding<>(target, finder, source);
  }
}
