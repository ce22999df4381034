/*
 * Binding for BaseRvFragment: after the parent binding runs, it finds the refresh container and
 * list as required views by id, so a missing or mistyped view fails at bind time. unbind runs the
 * parent unbind and then nulls both fields.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;

public class BaseRvFragment_ViewBinding<T extends BaseRvFragment> extends BaseFragment_ViewBinding<T> {
  public BaseRvFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mSrlContainer = finder.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlContainer'", SmartRefreshLayout.class);
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mSrlContainer = null;
    target.mRvList = null;
  }
}
