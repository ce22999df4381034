/*
 * Gives Butter Knife the binder for CompanyPageActivity: bind creates a
 * CompanyPageActivity_ViewBinding, which is also the Unbinder it returns.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyPageActivity_ViewBinder implements ViewBinder<CompanyPageActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyPageActivity target, Object source) {
    return new  CompanyPageActivity_ViewBinding<>(target, finder, source);
  }
}
