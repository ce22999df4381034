/*
 * Binds a TextView and a RelativeLayout of MyResGroupMemberFragment on top of the base list
 * binding, and sends debounced clicks on the select text to onViewClicked. unbind later clears
 * both fields and the stored listener.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment_ViewBinding;

public class MyResGroupMemberFragment_ViewBinding<T extends MyResGroupMemberFragment> extends BaseRvCacheFragment_ViewBinding<T> {
  /**
   * Keeps the clicked view so that unbind can detach its listener.
   */
  private View view2131298046;

  public MyResGroupMemberFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = finder.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    view2131298046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rl_select = finder.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() runs, so the fields below are
    // cleared on that reference.
    T target = this.target;
    super.unbind();

    target.mTvSelect = null;
    target.rl_select = null;

    view2131298046.setOnClickListener(null);
    view2131298046 = null;
  }
}
