/*
 * Binds SetIndustryActivity's full list, letter side bar and selected-label list from the layout
 * after the base toolbar binding. unbind clears those three fields again, and no click listeners
 * are attached here.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.WaveSideBar;

public class SetIndustryActivity_ViewBinding<T extends SetIndustryActivity> extends BaseToolbarActivity_ViewBinding<T> {

  public SetIndustryActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup fails, naming the quoted field, if the view is absent or of another type.
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSbList = finder.findRequiredViewAsType(source, R.id.sb_list, "field 'mSbList'", WaveSideBar.class);
    target.mRvSelected = finder.findRequiredViewAsType(source, R.id.rv_selected, "field 'mRvSelected'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetIndustryActivity target = (SetIndustryActivity) this.target;
    super.unbind();

    target.mRvList = null;
    target.mSbList = null;
    target.mRvSelected = null;
  }
}
