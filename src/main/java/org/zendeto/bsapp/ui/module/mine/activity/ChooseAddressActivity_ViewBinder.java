/*
 * Butter Knife entry point for ChooseAddressActivity: it binds the views by creating its view
 * binding, and returns that binding as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAddressActivity_ViewBinder implements ViewBinder<ChooseAddressActivity> {
    @Override
    public Unbinder bind(Finder finder, ChooseAddressActivity target, Object source) {
        return new ChooseAddressActivity_ViewBinding<>(target, finder, source);
    }
}
