/*
 * Finds the list, the banner container and the banner text of DiscoveryTabFragment by id and
 * stores them in its fields, after the base fragment binding has run. The close icon is not
 * stored; it only gets a DebouncingOnClickListener that calls onCancelTip. unbind clears the
 * fields after the superclass unbind and removes that listener.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class DiscoveryTabFragment_ViewBinding<T extends DiscoveryTabFragment> extends BaseFragment_ViewBinding<T> {
  private View view2131296916;

  public DiscoveryTabFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlTip = finder.findRequiredViewAsType(source, R.id.rl_poster_tip, "field 'mRlTip'", RelativeLayout.class);
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Kept in view2131296916 only so that unbind can detach the click listener.
    View view = finder.findRequiredView(source, R.id.iv_cancel_tip, "method 'onCancelTip'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelTip();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so its fields can still be nulled
    // afterward.
    T target = this.target;
    super.unbind();

    target.mRvList = null;
    target.mRlTip = null;
    target.mTvTip = null;

    view2131296916.setOnClickListener(null);
    view2131296916 = null;
  }
}
