/*
 * Creates the view binding that links StudyFragment's fields and click handlers to the views found
 * in the given source.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyFragment_ViewBinder implements ViewBinder<StudyFragment> {
  @Override
  public Unbinder bind(Finder finder, StudyFragment target, Object source) {
    return new StudyFragment_ViewBinding<>(target, finder, source);
  }
}
