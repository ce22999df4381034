/*
 * Binds a TipDialog to its layout. The content text, both buttons and the v_line view are looked
 * up by id and assigned to the dialog's fields. Clicks on both buttons go to onViewClicked through
 * debouncing listeners. The clickable views are kept so unbind can remove those listeners, and
 * unbind throws if called a second time.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class TipDialog_ViewBinding<T extends TipDialog> implements Unbinder {
  protected T target;

  private View view2131296401;

  private View view2131296434;

  public TipDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onViewClicked'");
    target.mBtnCancle = finder.castView(view, R.id.btn_cancle, "field 'mBtnCancle'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, with no click listener, so only the field is cleared on unbind.
    target.mVLine = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mBtnCancle = null;
    target.mBtnSure = null;
    target.mVLine = null;

    // Listeners are removed through the stored views because the dialog's own button fields were
    // already set to null above.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;

    this.target = null;
  }
}
