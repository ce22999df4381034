/*
 * Wires AddressDialog's views. The reset and sure texts get debounced click listeners routed to
 * onViewClicked, while the three wheels are only looked up and assigned. unbind clears every field
 * and both listeners, and may run only once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.wheelpicker.WheelPicker;

public class AddressDialog_ViewBinding<T extends AddressDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listeners set below.
   */
  private View mTvResetView;

  private View mTvSureView;

  public AddressDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    mTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    mTvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wheels get no click listener here; the dialog sets their selection listener itself in
    // initView.
    target.mWpProvince = finder.findRequiredViewAsType(source, R.id.wp_province, "field 'mWpProvince'", WheelPicker.class);
    target.mWpCity = finder.findRequiredViewAsType(source, R.id.wp_city, "field 'mWpCity'", WheelPicker.class);
    target.mWpArea = finder.findRequiredViewAsType(source, R.id.wp_area, "field 'mWpArea'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReset = null;
    target.mTvSure = null;
    target.mWpProvince = null;
    target.mWpCity = null;
    target.mWpArea = null;

    // Listeners are removed through the views kept in this binding, after the target's fields have
    // been nulled.
    mTvResetView.setOnClickListener(null);
    mTvResetView = null;

    mTvSureView.setOnClickListener(null);
    mTvSureView = null;

    this.target = null;
  }
}
