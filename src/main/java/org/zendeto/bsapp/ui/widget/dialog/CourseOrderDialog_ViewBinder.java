/*
 * Hands ButterKnife a CourseOrderDialog_ViewBinding for the dialog. That object's constructor does
 * all lookups and listener wiring, and the returned Unbinder undoes it.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseOrderDialog_ViewBinder implements ViewBinder<CourseOrderDialog> {
  @Override
  public Unbinder bind(Finder finder, CourseOrderDialog target, Object source) {
    return new CourseOrderDialog_ViewBinding<>(target, finder, source);
  }
}
