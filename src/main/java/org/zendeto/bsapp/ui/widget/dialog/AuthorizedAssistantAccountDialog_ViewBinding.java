/*
 * Binds an AuthorizedAssistantAccountDialog to its layout. The name, phone and code inputs and the
 * code button are stored in the dialog's fields, and both the code button and the submit button
 * forward debounced clicks to onViewClicked. unbind clears the four fields and both listeners, and
 * runs once only.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class AuthorizedAssistantAccountDialog_ViewBinding<T extends AuthorizedAssistantAccountDialog> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listeners set in the constructor.
   */
  private View view2131296441;

  private View view2131296433;

  public AuthorizedAssistantAccountDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    // The code button is looked up once and used twice: it is cast into mBtnVerifyCode for the
    // countdown label and is given the click listener.
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onViewClicked'");
    target.mBtnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'", Button.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296433 = view;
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
    // Throws on a second unbind, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtVerifyCode = null;
    target.mBtnVerifyCode = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    this.target = null;
  }
}
