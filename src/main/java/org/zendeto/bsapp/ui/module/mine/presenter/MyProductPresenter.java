/*
 * Reports a product link click to the server; the answer is not used, and errors are only logged.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.zendeto.bsapp.util.LogUtils;

/**
 * 产品橱窗：记录产品链接的访问次数
 */
public class MyProductPresenter extends BasePresenter {

    private final UserApi mUserApi;

    public MyProductPresenter(IBaseView iBaseView) {
        super(iBaseView);
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    /**
     * 统计产品链接访问次数，页面上的次数已在本地加一，这里只上报
     */
    public void recordProductCount(String contactId) {
        // Sends the token and contact id; nothing is done on success.
        request(mUserApi.recordClickProductLink(getToken(), contactId), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity result) {

            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyProductPresenter.class, "统计产品链接访问error：" + error);
            }
        });
    }
}
