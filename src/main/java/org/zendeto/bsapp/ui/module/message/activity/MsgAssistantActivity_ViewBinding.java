/*
 * Binds MsgAssistantActivity's list, refresh layout and tab layout fields to layout views. Clicks
 * on the back area and on the read-all view go to the same onViewClicked method, and each click
 * passes the clicked view. The debouncing listener drops rapid repeat clicks. unbind runs the base
 * unbind, then nulls the fields and detaches both listeners.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class MsgAssistantActivity_ViewBinding<T extends MsgAssistantActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131297347;

  private View view2131298020;

  public MsgAssistantActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlList = finder.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    target.mTlTitle = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", TabLayout.class);
    view2131297347 = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131297347.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives both views; p0 is what distinguishes a back click from a
        // read-all click.
        target.onViewClicked(p0);
      }
    });
    view2131298020 = finder.findRequiredView(source, R.id.tv_read_all, "method 'onViewClicked'");
    view2131298020.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgAssistantActivity target = this.target;

    super.unbind();

    target.mRvList = null;
    target.mSrlList = null;
    target.mTlTitle = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131298020.setOnClickListener(null);
    view2131298020 = null;
  }
}
