/*
 * Collects a name, phone number and verification code in a full-width dialog at the bottom of the
 * screen and hands them to an OnClickListener. Tapping the code button checks that the phone is
 * not empty, then starts a 60-second countdown on the button and may ask the listener to send a
 * code. Tapping submit validates the phone and code and passes phone, code and name to
 * onConfirmAuthorized; the dialog does not dismiss itself. The timer and the isRunning flag are
 * shared by the click handlers and the timer callbacks.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;

public class AuthorizedAssistantAccountDialog extends Dialog {

  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.et_verify_code)
  EditText mEtVerifyCode;
  @BindView(R.id.btn_verify_code)
  Button mBtnVerifyCode;
  private OnClickListener mOnClickListener;
  private boolean isRunning; // 验证码是否正在计时
  String userPhone;

  /**
   * The label shows whole seconds by integer division, so 59400 ms left shows 59秒. isRunning turns
   * true only at the first tick, and false at onFinish, when the button becomes clickable again
   * with the re-send text.
   */
  private CountDownTimer downTimer = new CountDownTimer(60000L, 1000) {

    @Override
    public void onTick(long millisUntilFinished) {
      isRunning = true;
      mBtnVerifyCode.setText(millisUntilFinished / 1000 + "秒");
      mBtnVerifyCode.setClickable(false);
    }

    @Override
    public void onFinish() {
      isRunning = false;
      mBtnVerifyCode.setText(mContext.getString(R.string.re_send));
      mBtnVerifyCode.setClickable(true);
    }
  };
  private Context mContext;

  public AuthorizedAssistantAccountDialog(Context context) {
    // Window settings are applied here, before onCreate sets the content. The window sits at the
    // bottom edge, spans the full width, wraps its height and has a transparent background.
    super(context, R.style.dlg_style);
    Window window = getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    //获得window窗口的属性  
    WindowManager.LayoutParams lp = window.getAttributes();
    //设置窗口宽度为充满全屏  
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    //设置窗口高度为包裹内容  
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    mContext = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_authorized_assistant_account);
    ButterKnife.bind(this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The activity shows this same dialog again after a dismiss, so the countdown runs on then;
    // it stops only when the owning activity is going away.
    if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
      downTimer.cancel();
    }
  }

  @OnClick({
      R.id.btn_verify_code, R.id.btn_submit
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.btn_verify_code:// 获取验证码
      userPhone = mEtPhone.getText().toString().trim();
      // Only emptiness is checked before asking for a code; the mobile-number format is checked on
      // submit.
      if (ValidationUtil.isEmpty(userPhone)) {
        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.fill_out_mobile_please));
      } else {
        processClickVer();
      }
      break;
    case R.id.btn_submit:// 确定
      userPhone = mEtPhone.getText().toString().trim();
      String verifyCode = mEtVerifyCode.getText().toString().trim();
      // A blank or non-mobile phone shows the fill-out-phone toast first. A blank code then shows
      // the phone-or-code toast. The listener is called only when both checks pass.
      if (StringUtils.isBlank(userPhone) || !ValidatorUtil.isMobile(userPhone)) {
        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.fill_out_mobile_please));
      } else if (StringUtils.isBlank(userPhone) || StringUtils.isBlank(verifyCode)) {
        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.phone_or_verifycode_no_empty));
      } else {
        if (mOnClickListener != null) {
          mOnClickListener.onConfirmAuthorized(userPhone, verifyCode, mEtName.getText().toString().trim());
        }
      }
      break;
    default:
      break;
    }
  }

  /**
   * 处理获取验证码
   */
  private void processClickVer() {
    // A tap during the countdown only keeps the button unclickable and sends nothing.
    if (isRunning) { // 计时正在运行
      mBtnVerifyCode.setClickable(false);
      return;
    }
    mBtnVerifyCode.setClickable(true);
    // start() posts its first tick instead of running it now, so the label checked next still
    // holds the text from before this tap. A send is requested only if that text is the
    // verify-code or the re-send string.
    downTimer.start();
    String verCodeText = mBtnVerifyCode.getText().toString().trim();
    if ((mContext.getString(R.string.re_send).equals(mBtnVerifyCode.getText().toString().trim())
        || mContext.getString(R.string.verify_code).equals(verCodeText)) && mOnClickListener != null) {
      mOnClickListener.onSendVerifyCode(userPhone);
    }
  }

  public void setClickListener(OnClickListener clickListener) {
    mOnClickListener = clickListener;
  }

  public interface OnClickListener {

    void onSendVerifyCode(String userPhone);
    
    void onConfirmAuthorized(String phone, String verifyCode, String name);
  }
}
