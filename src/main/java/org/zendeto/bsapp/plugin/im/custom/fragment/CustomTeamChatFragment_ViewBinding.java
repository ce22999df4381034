/*
 * Assigns the chat layout found by id in source to the fragment's chatLayout field, throwing if it
 * is missing or of another type. unbind nulls the field after the base unbind runs.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class CustomTeamChatFragment_ViewBinding<T extends CustomTeamChatFragment> extends BaseFragment_ViewBinding<T> {
    public CustomTeamChatFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.chatLayout = finder.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", CustomChatLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.chatLayout = null;
    }
}
