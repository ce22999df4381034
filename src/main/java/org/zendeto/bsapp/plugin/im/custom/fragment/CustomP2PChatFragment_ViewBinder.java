/*
 * Creates a CustomP2PChatFragment_ViewBinding to attach the fragment to its views and returns it
 * as the Unbinder.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomP2PChatFragment_ViewBinder implements ViewBinder<CustomP2PChatFragment> {
    @Override
    public Unbinder bind(Finder finder, CustomP2PChatFragment target, Object source) {
        return new CustomP2PChatFragment_ViewBinding<>(target, finder, source);
    }
}
