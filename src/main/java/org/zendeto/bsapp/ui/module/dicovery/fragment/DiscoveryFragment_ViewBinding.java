/*
 * Finds the tab buttons, the radio group and the status bar spacer of DiscoveryFragment by id and
 * stores them in its fields, after the base fragment binding has run. The scan icon is not stored;
 * it is only wired to onViewClicked through a DebouncingOnClickListener. unbind clears the fields
 * after the superclass unbind and detaches that listener.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class DiscoveryFragment_ViewBinding<T extends DiscoveryFragment> extends BaseFragment_ViewBinding<T> {
  private View view2131296983;

  public DiscoveryFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRbDiscovery = finder.findRequiredViewAsType(source, R.id.rb_discovery, "field 'mRbDiscovery'", RadioButton.class);
    target.mRbMap = finder.findRequiredViewAsType(source, R.id.rb_map, "field 'mRbMap'", RadioButton.class);
    target.mRgContainer = finder.findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'", RadioGroup.class);
    // The spacer is found as a plain View, since DiscoveryFragment only changes its layout params.
    target.mStatusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    // The view is kept in view2131296983 only so that unbind can remove its click listener.
    View view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the fields are still reachable for
    // clearing.
    T target = this.target;
    super.unbind();

    target.mRbDiscovery = null;
    target.mRbMap = null;
    target.mRgContainer = null;
    target.mStatusBarFix = null;

    view2131296983.setOnClickListener(null);
    view2131296983 = null;
  }
}
