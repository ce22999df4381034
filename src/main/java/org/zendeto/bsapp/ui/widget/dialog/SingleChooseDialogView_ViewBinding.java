/*
 * Binds a SingleChooseDialogView to its layout. The constructor stores the wheel picker and the
 * choice text view in the target, and sends clicks on the cancel and sure views through debounced
 * listeners to target.onViewClicked. unbind nulls those fields, detaches both listeners and drops
 * the target; a second call throws IllegalStateException.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.wheelpicker.WheelPicker;

public class SingleChooseDialogView_ViewBinding<T extends SingleChooseDialogView> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the cancel and sure views, which are not fields of the target, so unbind
   * can still detach their listeners.
   */
  private View view2131297800;

  private View view2131298079;

  public SingleChooseDialogView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mWpChoose = finder.findRequiredViewAsType(source, R.id.wp_choose, "field 'mWpChoose'", WheelPicker.class);
    target.mTvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    // Only the click listener is needed here, so the view is neither cast nor stored in the
    // target.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view2131297800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131298079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWpChoose = null;
    target.mTvChoose = null;

    view2131297800.setOnClickListener(null);
    view2131297800 = null;
    view2131298079.setOnClickListener(null);
    view2131298079 = null;

    this.target = null;
  }
}
