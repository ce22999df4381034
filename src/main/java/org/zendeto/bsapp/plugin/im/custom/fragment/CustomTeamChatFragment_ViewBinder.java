/*
 * Creates a CustomTeamChatFragment_ViewBinding to attach the fragment to its view and returns it
 * as the Unbinder.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomTeamChatFragment_ViewBinder implements ViewBinder<CustomTeamChatFragment> {
    @Override
    public Unbinder bind(Finder finder, CustomTeamChatFragment target, Object source) {
        return new CustomTeamChatFragment_ViewBinding<>(target, finder, source);
    }
}
