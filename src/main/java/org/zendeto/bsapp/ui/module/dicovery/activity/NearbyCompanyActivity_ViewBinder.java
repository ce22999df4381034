/*
 * Creates the NearbyCompanyActivity_ViewBinding that binds the radio group and the back button;
 * its unbind releases them.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearbyCompanyActivity_ViewBinder implements ViewBinder<NearbyCompanyActivity> {
    @Override
    public Unbinder bind(Finder finder, NearbyCompanyActivity target, Object source) {
        return new NearbyCompanyActivity_ViewBinding<>(target, finder, source);
    }
}
