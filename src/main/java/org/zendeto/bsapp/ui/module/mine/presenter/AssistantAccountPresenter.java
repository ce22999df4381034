/*
 * Manages the user's assistant accounts: inviting one by phone and code, fetching the current
 * ones, and removing one. Each call goes through the inherited request helper with the session
 * token and mUserApi from LoginPresenter. Each reports to the assistant view on success and only
 * logs on failure.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.mine.view.IAssistantAccountView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 绑定助理账号
 *
 */

public class AssistantAccountPresenter extends LoginPresenter {
    /**
     * The same object passed to LoginPresenter, kept under the narrower type for the assistant
     * callbacks.
     */
    private IAssistantAccountView mIAssistantAccountView;

    public AssistantAccountPresenter(IAssistantAccountView loginView) {
        super(loginView);
        mIAssistantAccountView = loginView;
    }

    /**
     * 发送邀请助理请求
     *
     * @param phone
     * @param code
     */
    public void addAssistant(String phone, String code, String inviterId) {
        // inviterId is sent along with the phone and code; the success callback carries no data
        // back to the view.
        request(mUserApi.addAssistant(getToken(), phone, code, inviterId),
                new BaseObserver(mIAssistantAccountView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        mIAssistantAccountView.addAssistantSuccess();
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(LoginPresenter.class, "添加助理账号error：" + error);
                    }
                });
    }

    /**
     * 获取助理账号
     */
    public void getAssistant() {
        request(mUserApi.getAssistant(getToken()), new BaseObserver(mIAssistantAccountView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // The list goes to the view as returned, with no empty check.
                List data = result.getData();
                mIAssistantAccountView.setAssistant(data);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(LoginPresenter.class, "获取助理账号error：" + error);
            }
        });
    }

    /**
     * 解除助理
     */
    public void relieveAssistant(String assistantId) {
        request(mUserApi.relieveAssistant(getToken(), assistantId), new BaseObserver(mIAssistantAccountView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List data = result.getData();
                // Only the first element of the returned list is used, cast to String. An empty
                // list means the view is not told at all.
                if (!ValidationUtil.isEmpty(data)) {
                    mIAssistantAccountView.relieveAssistantSuccess((String) data.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(LoginPresenter.class, "解除助理号error：" + error);
            }
        });
    }
}
