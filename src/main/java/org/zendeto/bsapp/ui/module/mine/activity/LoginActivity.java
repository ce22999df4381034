/*
 * Login screen that signs a user in with a mobile number and an SMS verification code. initViews
 * prefills the phone number last saved in shared preferences and starts processLogin by itself
 * once six code characters are typed. The verify-code button asks LoginPresenter to send a code
 * and starts a 60-second countdown that keeps the button disabled. loginSuccessful, the ILoginView
 * callback, opens profile editing on the first login or the main screen otherwise, then closes
 * this screen.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.common.adapter.SimpleTextChangeAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.LoginPresenter;
import org.zendeto.bsapp.ui.module.mine.view.ILoginView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.btn_verify_code)
    Button mBtnVerifyCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * Trimmed phone number, refreshed by both the verify-code handler and processLogin before
     * either uses it.
     */
    private String userPhone;
    /**
     * True from the first countdown tick until onFinish, and read by processClickVer to refuse a
     * new send.
     */
    private boolean isRunning;
    /**
     * Taken from the "not_to_home" intent extra; when true, a returning user stays on the calling
     * screen instead of going to MainActivity.
     */
    private boolean notToHome = false;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initViews() {
        String phone = (String) SharePreferenceUtil.get(this, "user_default_phone", "");
        mEtPhone.setText(phone);
        mBtnLogin.setTag(R.id.last_click_time);
        notToHome = getIntent().getBooleanExtra("not_to_home", false);
        mEtVerifyCode.addTextChangedListener(new SimpleTextChangeAdapter() {

            @Override
            public void onTextChanged(String text) {
                // Trimming first means "123456" logs in as the sixth digit is typed, while "
                // 12345" trims to 5 and waits.
                if (text.trim().length() == 6) {
                    processLogin();
                }
            }
        });
    }

    @OnClick({R.id.btn_verify_code, R.id.btn_login, R.id.rl_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_code:
                userPhone = mEtPhone.getText().toString().trim();
                // Only emptiness is checked here; the mobile format is checked in processLogin.
                if (ValidationUtil.isEmpty(userPhone)) {
                    ToastUtils.showShortCenterToast(LoginActivity.this, getString(R.string.fill_out_mobile_please));
                    return;
                }
                processClickVer();
                break;
            case R.id.btn_login:
                processLogin();
                break;
            case R.id.rl_cancle:
                finish();
                break;
        }
    }

    private void processClickVer() {
        // While the countdown runs, the button is kept unclickable and no code is requested.
        if (isRunning) {
            mBtnVerifyCode.setClickable(false);
        } else {
            mBtnVerifyCode.setClickable(true);
            downTimer.start();
            String buttonText = mBtnVerifyCode.getText().toString().trim();
            // A code is sent only when the label reads re_send or verify_code, so a countdown
            // label such as "42秒" never triggers a send.
            if (getString(R.string.re_send).equals(mBtnVerifyCode.getText().toString().trim()) ||
                    getString(R.string.verify_code).equals(buttonText)) {
                mPresenter.sendVerifyCode(userPhone);
            }
        }
    }

    private void processLogin() {
        // Shared by the button and the six-digit auto-login, so a repeat within the 4000 window on
        // the login button is dropped.
        if(AntiShakeUtils.isInvalidClick(mBtnLogin, 4000)){
            return;
        }
        userPhone = mEtPhone.getText().toString().trim();
        String verifyCode = mEtVerifyCode.getText().toString().trim();
        // A blank or non-mobile number gives the fill-out-mobile toast; a valid number with a
        // blank code gives the phone-or-code toast.
        if (!StringUtils.isBlank(userPhone) && ValidatorUtil.isMobile(userPhone)) {
            if (!StringUtils.isBlank(userPhone) && !StringUtils.isBlank(verifyCode)) {
                // The phone is stored before the request, so initViews prefills it next time even
                // if this login fails.
                SharePreferenceUtil.put(LoginActivity.this, "user_default_phone", userPhone);
                mPresenter.login(LoginActivity.this, userPhone, verifyCode);
            } else {
                ToastUtils.showShortCenterToast(LoginActivity.this, getString(R.string.phone_or_verifycode_no_empty));
            }
        } else {
            ToastUtils.showShortCenterToast(LoginActivity.this, getString(R.string.fill_out_mobile_please));
        }
    }

    @Override
    public void loginSuccessful() {
        SharePreferenceUtil.put(this, "is_tourist_login", false);
        // first_login defaults to true when absent, so the first successful login goes to
        // UserEditActivity once, and the flag is cleared before that screen starts.
        if ((Boolean) SharePreferenceUtil.get(this, "first_login", true)) {
            SharePreferenceUtil.put(this, "first_login", false);
            Intent intent = new Intent(this, UserEditActivity.class);
            intent.putExtra("is_first_login", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if(!notToHome){
                IntentUtil.showIntent(this, MainActivity.class);
            }
        }
        // Reached in every branch, so this screen closes after any successful login.
        finish();
    }

    @Override
    public void setVerifyCode(String verifyCode) {

    }

    /**
     * Runs 60000 ms with 1000 ms ticks; with 59000 ms left, integer division labels the button
     * "59秒".
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            isRunning = true;
            mBtnVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            mBtnVerifyCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            isRunning = false;
            // Restores the re_send label, which processClickVer accepts as a signal to send again.
            mBtnVerifyCode.setText(getString(R.string.re_send));
            mBtnVerifyCode.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the activity is destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_login;
    }

}
