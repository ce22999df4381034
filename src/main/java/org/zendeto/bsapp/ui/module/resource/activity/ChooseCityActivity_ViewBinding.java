/*
 * Finds the recycler view and the side bar by id in source and stores them in the activity's
 * fields; unbind runs the parent's unbind first and then clears both fields.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.WaveSideBar;

public class ChooseCityActivity_ViewBinding<T extends ChooseCityActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public ChooseCityActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The quoted text names the field in the error reported when the id is missing from the layout
    // or the view has another type.
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSbList = finder.findRequiredViewAsType(source, R.id.sb_list, "field 'mSbList'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRvList = null;
    target.mSbList = null;
  }
}
