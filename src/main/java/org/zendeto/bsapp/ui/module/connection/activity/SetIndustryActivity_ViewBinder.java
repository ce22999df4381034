/*
 * Gives ButterKnife the binder for SetIndustryActivity: bind builds a
 * SetIndustryActivity_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetIndustryActivity_ViewBinder implements ViewBinder<SetIndustryActivity> {
  @Override
  public Unbinder bind(Finder finder, SetIndustryActivity target, Object source) {
    return new SetIndustryActivity_ViewBinding<>(target, finder, source);
  }
}
