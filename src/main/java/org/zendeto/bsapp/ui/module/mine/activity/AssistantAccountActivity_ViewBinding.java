/*
 * Butter Knife binding that runs after the base toolbar views are bound and fills mRvAssistant
 * with the required RecyclerView rv_assistant.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class AssistantAccountActivity_ViewBinding<T extends AssistantAccountActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public AssistantAccountActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

      target.mRvAssistant = finder.findRequiredViewAsType(source, R.id.rv_assistant, "field 'mRvAssistant'", RecyclerView.class);
  }

  @Override public void unbind() {
    AssistantAccountActivity target = (AssistantAccountActivity) this.target;

    // The base class unbinds first. Then this class clears its own field so the activity no longer
    // holds the list view.
    super.unbind();

      target.mRvAssistant = null;
  }
}
