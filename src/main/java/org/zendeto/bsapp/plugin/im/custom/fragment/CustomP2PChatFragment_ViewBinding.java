/*
 * Finds the banner RecyclerView and the chat layout in source and assigns them to the fragment's
 * fields. findRequiredViewAsType throws if either id is missing or has another type. unbind nulls
 * both fields after the base unbind, and updateData's mRvList null check depends on this.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class CustomP2PChatFragment_ViewBinding<T extends CustomP2PChatFragment> extends BaseFragment_ViewBinding<T> {
    public CustomP2PChatFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_banner, "field 'mRvList'", RecyclerView.class);
        target.chatLayout = finder.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", CustomChatLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mRvList = null;
        target.chatLayout = null;
    }
}
