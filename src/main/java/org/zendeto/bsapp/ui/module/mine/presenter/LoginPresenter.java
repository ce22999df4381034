/*
 * Drives SMS login. sendVerifyCode asks the server to send a code to a phone number and hands the
 * first returned string to the view. login posts phone, code and device type, stores the returned
 * user in UserManager and then tells the view it succeeded. In both steps the presenter's own
 * error handling only logs.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.ILoginView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.mine.VerificationCodeVO;

/**
 * 登录：发送短信验证码，手机号加验证码登录
 */
public class LoginPresenter extends BasePresenter {

    protected final UserApi mUserApi;
    private ILoginView mILoginView;

    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
        mILoginView = iLoginView;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone) {
        // The phone number travels in a VerificationCodeVO body together with the current token.
        VerificationCodeVO params = new VerificationCodeVO();
        params.setPhone(phone);
        request(mUserApi.sendVerifyCode(getToken(), params), new BaseObserver(mILoginView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<String> data = result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    // Only the first element of the returned list is used; an empty list leaves
                    // the view untouched.
                    mILoginView.setVerifyCode(data.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(LoginPresenter.class, "发送验证码error：" + error);
            }
        });
    }

    /**
     * 登录
     */
    public void login(Context context, String phone, String verifyCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verificationCode", verifyCode);
        // A fixed device type sent with every login from this client.
        params.put("deviceType", "ANDROID");
        // Unlike sendVerifyCode, the login call carries no token, only the map of fields.
        request(mUserApi.login(params), new BaseObserver(mILoginView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<UserEntity> data = result.getData();
                if (ValidationUtil.isEmpty(data)) {
                    // An empty result ends here, without saving anything or calling
                    // loginSuccessful.
                    return;
                }
                // The user is saved before loginSuccessful, so whatever the view does next can
                // already read it from UserManager.
                UserManager.instance.saveUserInfo(data.get(0));
                mILoginView.loginSuccessful();
            }

            @Override
            public void onError(String error) {
                LogUtils.e(LoginPresenter.class, "登录error：" + error);
            }
        });
    }
}
