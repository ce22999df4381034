/*
 * ButterKnife's entry point for AddVisitLetterActivity: bind returns an
 * AddVisitLetterActivity_ViewBinding, which binds the views and then serves as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddVisitLetterActivity_ViewBinder implements ViewBinder<AddVisitLetterActivity> {
  @Override
  public Unbinder bind(Finder finder, AddVisitLetterActivity target, Object source) {
    return new AddVisitLetterActivity_ViewBinding<>(target, finder, source);
  }
}
