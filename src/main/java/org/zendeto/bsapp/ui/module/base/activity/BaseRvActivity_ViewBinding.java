/*
 * Fills the list views of a BaseRvActivity after the toolbar activity bindings. The refresh
 * container and the RecyclerView are required, so binding fails when either is missing. The tip
 * row and its text are optional and may stay null.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;

public class BaseRvActivity_ViewBinding<T extends BaseRvActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public BaseRvActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
    target.mSrlContainer = finder.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlContainer'", SmartRefreshLayout.class);
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlTip = finder.findOptionalViewAsType(source, R.id.rl_tip, "field 'mRlTip'", RelativeLayout.class);
    target.mTvTip = finder.findOptionalViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind, so all four fields are cleared on it
    // afterward.
    T target = this.target;

    super.unbind();

    target.mSrlContainer = null;
    target.mRvList = null;
    target.mRlTip = null;
    target.mTvTip = null;
  }
}
