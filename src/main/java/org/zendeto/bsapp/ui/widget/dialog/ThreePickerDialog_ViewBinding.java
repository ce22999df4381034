/*
 * Connects a ThreePickerDialog to its layout. The constructor looks up each required view by id,
 * assigns it to the dialog's matching field, and routes clicks on the reset and confirm texts to
 * onViewClicked. The two clickable views are kept in private fields so that unbind can detach
 * their listeners later. unbind then clears the dialog's fields and may run only once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.wheelpicker.WheelPicker;

public class ThreePickerDialog_ViewBinding<T extends ThreePickerDialog> implements Unbinder {
  protected T target;

  private View view2131298034;

  private View view2131298079;

  public ThreePickerDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the description string is what that
    // failure reports.
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    view2131298034 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is released, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131298079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWpFirst = finder.findRequiredViewAsType(source, R.id.wp_first, "field 'mWpFirst'", WheelPicker.class);
    target.mWpSecond = finder.findRequiredViewAsType(source, R.id.wp_second, "field 'mWpSecond'", WheelPicker.class);
    target.mWpThird = finder.findRequiredViewAsType(source, R.id.wp_third, "field 'mWpThird'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReset = null;
    target.mTvSure = null;
    target.mWpFirst = null;
    target.mWpSecond = null;
    target.mWpThird = null;

    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131298079.setOnClickListener(null);
    view2131298079 = null;

    this.target = null;
  }
}
