/*
 * Binds DynamicDetailActivity by creating a DynamicDetailActivity_ViewBinding for the given finder
 * and source; the returned Unbinder clears those bindings.
 */
package org.zendeto.bsapp.ui.module.dynamic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class DynamicDetailActivity_ViewBinder implements ViewBinder<DynamicDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, DynamicDetailActivity target, Object source) {
        return new DynamicDetailActivity_ViewBinding<>(target, finder, source);
    }
}
