/*
 * Binds the fragment's mConversationLayout to the view with id cll_list after the base fragment
 * bindings, and fails if that view is missing or of another type. unbind runs the base unbind and
 * then clears that field.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import butterknife.internal.Finder;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class ConversationListFragment_ViewBinding<T extends ConversationListFragment> extends BaseFragment_ViewBinding<T> {
  public ConversationListFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mConversationLayout = (ConversationLayout) finder.findRequiredViewAsType(source, R.id.cll_list, "field 'mConversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mConversationLayout = null;
  }
}
