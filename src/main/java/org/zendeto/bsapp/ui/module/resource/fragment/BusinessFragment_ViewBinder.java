/*
 * Lets ButterKnife bind a BusinessFragment by creating its BusinessFragment_ViewBinding, whose
 * constructor runs the view lookups.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessFragment_ViewBinder implements ViewBinder<BusinessFragment> {
    @Override
    public Unbinder bind(Finder finder, BusinessFragment target, Object source) {
        return new BusinessFragment_ViewBinding<>(target, finder, source);
    }
}
