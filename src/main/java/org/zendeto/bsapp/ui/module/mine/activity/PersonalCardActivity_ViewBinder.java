/*
 * Gives ButterKnife an entry point that builds a PersonalCardActivity_ViewBinding, which is
 * returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCardActivity_ViewBinder implements ViewBinder<PersonalCardActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCardActivity target, Object source) {
    return new PersonalCardActivity_ViewBinding<>(target, finder, source);
  }
}
