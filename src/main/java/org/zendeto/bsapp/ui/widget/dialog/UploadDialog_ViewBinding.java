/*
 * Binds an UploadDialog to its layout. The close icon, the confirm button and the image are each
 * looked up by id, assigned to the dialog's fields, and given a debouncing listener that forwards
 * clicks to onViewClicked. Those three views are kept privately so unbind can detach their
 * listeners. unbind also clears the dialog's fields and throws if it is called again.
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

public class UploadDialog_ViewBinding<T extends UploadDialog> implements Unbinder {
  protected T target;

  private View view2131296917;

  private View view2131296434;

  private View view2131296950;

  public UploadDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description names the
    // field and method in that failure.
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = finder.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    view2131296917 = view;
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
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field is bound by type with no click listener, so it is not among the views whose
    // listeners unbind removes.
    target.mEtAmount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", NoEmojiEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancle = null;
    target.mBtnSure = null;
    target.mIvImg = null;
    target.mEtAmount = null;

    // Listeners are cleared through the stored views because the dialog's fields were nulled just
    // above.
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;

    this.target = null;
  }
}
