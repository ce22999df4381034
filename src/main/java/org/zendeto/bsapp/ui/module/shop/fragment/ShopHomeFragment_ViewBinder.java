/*
 * Butter Knife entry point for ShopHomeFragment: bind creates a ShopHomeFragment_ViewBinding,
 * which looks up the views, and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopHomeFragment_ViewBinder implements ViewBinder<ShopHomeFragment> {
    @Override
    public Unbinder bind(Finder finder, ShopHomeFragment target, Object source) {
        return new ShopHomeFragment_ViewBinding<>(target, finder, source);
    }
}
