/*
 * Butter Knife entry point: bind builds a DemandFragment_ViewBinding for the target and source and
 * returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <pre>
 *     des   : Butterknife 绑定帮助类
 * </pre>
 */
public final class DemandFragment_ViewBinder implements ViewBinder<DemandFragment> {
    @Override
    public Unbinder bind(Finder finder, DemandFragment target, Object source) {
        return new DemandFragment_ViewBinding<>(target, finder, source);
    }
}
