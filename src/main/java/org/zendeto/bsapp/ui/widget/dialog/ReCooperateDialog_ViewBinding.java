/*
 * Binds a ReCooperateDialog. The cancel icon, reason field and confirm button are stored in its
 * fields, and clicks on the icon and the button both go to onViewClicked. The two clickable views
 * are also kept here so unbind can detach their listeners. unbind clears every field and cannot be
 * called twice.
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

public class ReCooperateDialog_ViewBinding<T extends ReCooperateDialog> implements Unbinder {
  protected T target;

  private View ivCancleView;

  private View btnSureView;

  public ReCooperateDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found once and reused both as the field value and as the click source.
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = finder.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reason field only gets a field value; it has no click binding.
    target.mEtReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", NoEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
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
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancle = null;
    target.mEtReason = null;
    target.mBtnSure = null;

    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
