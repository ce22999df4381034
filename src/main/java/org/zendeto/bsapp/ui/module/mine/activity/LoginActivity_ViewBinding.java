/*
 * Connects LoginActivity's layout to its fields and click handler. The constructor finds each
 * required view, casts it into the matching field, and attaches a click listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View btnVerifyCodeView;
  private View btnLoginView;
  private View rlCancleView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup carries a description naming the field or method, which goes into the error
    // Butter Knife raises when the view is missing from the layout.
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onViewClicked'");
    target.mBtnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'", Button.class);
    btnVerifyCodeView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession; all three views share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel area has a click handler but no field.
    view = finder.findRequiredView(source, R.id.rl_cancle, "method 'onViewClicked'");
    rlCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // After the base unbind, the fields are nulled and the listeners detached so the activity's
    // views are no longer referenced from here.
    super.unbind();
    target.mEtPhone = null;
    target.mEtVerifyCode = null;
    target.mBtnVerifyCode = null;
    target.mBtnLogin = null;
    btnVerifyCodeView.setOnClickListener(null);
    btnVerifyCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    rlCancleView.setOnClickListener(null);
    rlCancleView = null;
  }
}
