/*
 * ButterKnife's entry point for AgreementActivity: bind returns a new
 * AgreementActivity_ViewBinding, which does the lookup and later acts as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgreementActivity_ViewBinder implements ViewBinder<AgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, AgreementActivity target, Object source) {
    return new AgreementActivity_ViewBinding<>(target, finder, source);
  }
}
