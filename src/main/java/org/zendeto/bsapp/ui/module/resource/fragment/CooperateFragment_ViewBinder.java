/*
 * Butter Knife entry point: bind builds a CooperateFragment_ViewBinding for the target and source
 * and returns it as the Unbinder.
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
public final class CooperateFragment_ViewBinder implements ViewBinder<CooperateFragment> {
    @Override
    public Unbinder bind(Finder finder, CooperateFragment target, Object source) {
        return new CooperateFragment_ViewBinding<>(target, finder, source);
    }
}
