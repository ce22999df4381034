/*
 * Hands binding of a CourseFilterDialog to a new CourseFilterDialog_ViewBinding, built from the
 * finder and source and returned as the Unbinder.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseFilterDialog_ViewBinder implements ViewBinder<CourseFilterDialog> {
  @Override
  public Unbinder bind(Finder finder, CourseFilterDialog target, Object source) {
    return new CourseFilterDialog_ViewBinding<>(target, finder, source);
  }
}
