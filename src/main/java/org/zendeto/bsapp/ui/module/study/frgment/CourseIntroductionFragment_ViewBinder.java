/*
 * Butter Knife view binder for CourseIntroductionFragment: bind returns a binding object that
 * looks up the fragment's views in source through finder.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings( { "all" })
public final class CourseIntroductionFragment_ViewBinder implements ViewBinder<CourseIntroductionFragment> {

    @Override
    public Unbinder bind(Finder finder, CourseIntroductionFragment target, Object source) {
        return new org.zendeto.bsapp.ui.module.study.frgment.CourseIntroductionFragment_ViewBinding<>(
        		 target,finder, source);
    }
}
