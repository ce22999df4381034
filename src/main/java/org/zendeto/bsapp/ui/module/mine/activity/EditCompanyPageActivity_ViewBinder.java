/*
 * Butter Knife entry point that builds the view binding for the activity; the returned Unbinder
 * later releases its views and click listeners.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

final public class EditCompanyPageActivity_ViewBinder implements ViewBinder<EditCompanyPageActivity> {

  public EditCompanyPageActivity_ViewBinder() {}

  @Override public Unbinder bind(Finder finder, EditCompanyPageActivity target, Object source) {
    return new EditCompanyPageActivity_ViewBinding<>(target, finder, source);
  }
}
