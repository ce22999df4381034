/*
 * Loads data for a business home fragment and reports it to IBusinessFragmentView. It fetches the
 * latest home-page message and the hot tag values, and marks a message as read. The three requests
 * are independent of each other and share only the view and the token.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.message.HomePageMessageEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IBusinessFragmentView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class BusinessFragmentPresenter extends BasePresenter {

    private IBusinessFragmentView mIBusinessFragmentView;
    private final MessageApi mMessageApi;
    private final ResourceApi mResourceApi;

    public BusinessFragmentPresenter(IBusinessFragmentView iBusinessFragmentView) {
        super(iBusinessFragmentView);
        mIBusinessFragmentView = iBusinessFragmentView;
        // Both API interfaces are created once through the base presenter's create method.
        mMessageApi = create(MessageApi.class);
        mResourceApi = create(ResourceApi.class);
    }

    /**
     * @return
     * @description 获取首页消息
     */
    public void getHomePageMessage() {
        // Only the first message of the result is passed on; an empty result leaves the view
        // unchanged.
        request(mMessageApi.getHomePageMessage(getToken(), "N"), new BaseObserver(mIBusinessFragmentView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<HomePageMessageEntity> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mIBusinessFragmentView.setHomePageMessage(data.get(0));
                }
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.e(BusinessFragmentPresenter.class, "获首页取消息error：" + errMsg);
            }
        });
    }

    /**
     * @return
     * @description 更新消息已读
     */
    public void hasReadMessage(String messageId) {
        LogUtils.e(BusinessFragmentPresenter.class, "更新消息已读");
        // The read update goes through request2 with the false flag, and its outcome is only
        // logged.
        request2(mMessageApi.updateHasRead(getToken(), messageId), new BaseObserver(mIBusinessFragmentView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.e(BusinessFragmentPresenter.class, "更新消息已读error：" + errMsg);
            }
        });
    }

    public void getHotMenu() {
        // Reads the "APP_HOME_HOT_TAG" code value. An empty list skips setHotMenu, so the view
        // keeps what it had.
        request2(mCommonApi.getCodeValue(getToken(), "APP_HOME_HOT_TAG"), new BaseObserver(mIBusinessFragmentView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> retList = resultEntity.getData();
                if (!ValidationUtil.isEmpty(retList)){
                    mIBusinessFragmentView.setHotMenu(retList);
                }
            }

            @Override
            public void onError(String errMsg) {
                // Logged through Logger rather than LogUtils, unlike the other methods here.
                Logger.e("获取编码值error:" + errMsg);
            }
        });
    }

}
