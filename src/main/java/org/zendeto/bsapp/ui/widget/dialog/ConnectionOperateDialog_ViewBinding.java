/*
 * Wires a ConnectionOperateDialog to its layout. The constructor fills mTvName and attaches
 * debouncing click listeners to iv_cancle and tv_to_personal_page, both of which call
 * onViewClicked; unbind reverses this, once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class ConnectionOperateDialog_ViewBinding<T extends ConnectionOperateDialog> implements Unbinder {
  protected T target;

  private View ivCancleView;

  private View tvToPersonalPageView;

  public ConnectionOperateDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has another view type, so the layout must
    // contain all three ids.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_cancle, "method 'onViewClicked'");
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_personal_page, "method 'onViewClicked'");
    tvToPersonalPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;

    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
    tvToPersonalPageView.setOnClickListener(null);
    tvToPersonalPageView = null;

    this.target = null;
  }
}
