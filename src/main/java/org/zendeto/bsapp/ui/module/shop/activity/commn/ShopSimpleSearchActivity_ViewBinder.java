/*
 * Lets ButterKnife bind a ShopSimpleSearchActivity: each bind call builds a new
 * ShopSimpleSearchActivity_ViewBinding, which is returned as the Unbinder that undoes it.
 */
package org.zendeto.bsapp.ui.module.shop.activity.commn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopSimpleSearchActivity_ViewBinder implements ViewBinder<ShopSimpleSearchActivity> {
    @Override
    public Unbinder bind(final Finder finder, final ShopSimpleSearchActivity target, Object source) {
        return new ShopSimpleSearchActivity_ViewBinding<>(target, finder, source);
    }
}
