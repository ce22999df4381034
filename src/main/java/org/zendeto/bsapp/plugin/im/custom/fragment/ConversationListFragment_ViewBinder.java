/*
 * Butter Knife view binder that binds a ConversationListFragment by creating its
 * ConversationListFragment_ViewBinding from the given finder and source.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationListFragment_ViewBinder implements ViewBinder<ConversationListFragment> {
  @Override
  public Unbinder bind(Finder finder, ConversationListFragment target, Object source) {
    return new ConversationListFragment_ViewBinding<>(target, finder, source);
  }
}
