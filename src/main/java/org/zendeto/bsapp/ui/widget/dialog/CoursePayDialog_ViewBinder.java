/*
 * Lets ButterKnife bind a CoursePayDialog by building a CoursePayDialog_ViewBinding, which fills
 * its three text fields and click handlers.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoursePayDialog_ViewBinder implements ViewBinder<CoursePayDialog> {
  @Override
  public Unbinder bind(Finder finder, CoursePayDialog target, Object source) {
    return new CoursePayDialog_ViewBinding<>(target, finder, source);
  }
}
