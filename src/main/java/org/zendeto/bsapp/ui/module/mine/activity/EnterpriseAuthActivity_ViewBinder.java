/*
 * Lets ButterKnife bind an EnterpriseAuthActivity by creating its
 * EnterpriseAuthActivity_ViewBinding.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseAuthActivity_ViewBinder implements ViewBinder<EnterpriseAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseAuthActivity target, Object source) {
    return new EnterpriseAuthActivity_ViewBinding<>(target, finder, source);
  }
}
