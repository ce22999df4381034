/*
 * ButterKnife ViewBinder entry for AddThankLetterActivity: bind passes finder, target and source
 * to AddThankLetterActivity_ViewBinding and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddThankLetterActivity_ViewBinder implements ViewBinder<AddThankLetterActivity> {
  @Override
  public Unbinder bind(Finder finder, AddThankLetterActivity target, Object source) {
    return new AddThankLetterActivity_ViewBinding<>(target, finder, source);
  }
}
