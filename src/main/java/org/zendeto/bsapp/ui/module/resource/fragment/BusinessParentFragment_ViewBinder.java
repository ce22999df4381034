/*
 * Lets ButterKnife bind a BusinessParentFragment by creating a BusinessParentFragment_ViewBinding,
 * which wires its two click handlers.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessParentFragment_ViewBinder implements ViewBinder<BusinessParentFragment> {
    @Override
    public Unbinder bind(Finder finder, BusinessParentFragment target, Object source) {
        return new BusinessParentFragment_ViewBinding<>(target, finder, source);
    }
}
