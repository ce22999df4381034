/*
 * ButterKnife ViewBinder entry for AddIntroductionLetterActivity: bind hands finder, target and
 * source to the matching ViewBinding, which does all lookups and serves as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddIntroductionLetterActivity_ViewBinder implements ViewBinder<AddIntroductionLetterActivity> {
  @Override
  public Unbinder bind(Finder finder, AddIntroductionLetterActivity target, Object source) {
    return new AddIntroductionLetterActivity_ViewBinding<>(target, finder, source);
  }
}
