/*
 * Wires AbandonDialog's fields and clicks. The constructor looks up each required view from the
 * source, assigns it to the dialog's field, and routes debounced clicks on the cancel icon and
 * sure button to onViewClicked. unbind reverses this once, clearing the fields and the listeners.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class AbandonDialog_ViewBinding<T extends AbandonDialog> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the dialog's fields
   * are nulled.
   */
  private View mIvCancleView;

  private View mBtnSureView;

  public AbandonDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = finder.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    mIvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no listener, so only its field is bound.
    target.mEtReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", NoEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    mBtnSureView = view;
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
    // A second unbind finds target null and throws, so each binding unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancle = null;
    target.mEtReason = null;
    target.mBtnSure = null;

    mIvCancleView.setOnClickListener(null);
    mIvCancleView = null;

    mBtnSureView.setOnClickListener(null);
    mBtnSureView = null;

    this.target = null;
  }
}
