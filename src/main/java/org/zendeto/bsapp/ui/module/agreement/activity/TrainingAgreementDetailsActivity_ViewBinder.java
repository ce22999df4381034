/*
 * Binds the activity's annotated views by creating a TrainingAgreementDetailsActivity_ViewBinding
 * for the target, which is returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.agreement.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainingAgreementDetailsActivity_ViewBinder implements ViewBinder<TrainingAgreementDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, TrainingAgreementDetailsActivity target, Object source) {
    return new TrainingAgreementDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
