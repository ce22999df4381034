/*
 * Sends the user's feedback text with the session token and tells the view when the server accepts
 * it.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IFeedbackView;
import org.zendeto.bsapp.util.LogUtils;

/**
 * 意见反馈业务类
 */

public class FeedbackPresenter extends BasePresenter {

    /**
     * Retrofit service for the user endpoints, created once in the constructor.
     */
    private final UserApi mUserApi;
    private IFeedbackView mIFeedbackView;

    public FeedbackPresenter(IFeedbackView view) {
        super(view);
        this.mIFeedbackView = view;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    // 反馈
    public void submitFeedback(String feedback) {
        // Only success reaches the view. On error the message is written to the log.
        request(mUserApi.feedback(getToken(), feedback), new BaseObserver<ResultEntity>(mIFeedbackView) {
            @Override
            public void onSuccess(ResultEntity result) {
                mIFeedbackView.feedbackSuccessful();
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(FeedbackPresenter.class, "意见反馈error：" + msg);
            }
        });
    }
}
