/*
 * Extends the toolbar binding with the refresh container and the list: the parent constructor
 * binds the toolbar views first, then these two fields are set, and unbind clears them after the
 * parent's unbind.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;

public class BaseToolbarRvFragment_ViewBinding<T extends BaseToolbarRvFragment> extends BaseToolbarFragment_ViewBinding<T> {
  public BaseToolbarRvFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Both views are required, so a layout without srl_list or rv_list makes binding throw.
    target.mSrlContainer = finder.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlContainer'", SmartRefreshLayout.class);
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseToolbarRvFragment target = (BaseToolbarRvFragment) this.target;
    super.unbind();

    target.mSrlContainer = null;
    target.mRvList = null;
  }
}
