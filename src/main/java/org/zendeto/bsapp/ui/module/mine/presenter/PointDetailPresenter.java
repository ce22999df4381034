/*
 * Presenter for a paged points screen. getPoint requests one page of the user's points and hands
 * the first element of the reply to an ILoadDataView, as fresh data for page 1 and as an extra
 * page otherwise.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 积分详情presenter
 */

public class PointDetailPresenter extends BasePresenter {

    private final UserApi mUserApi;
    private ILoadDataView mILoadDataView;

    public PointDetailPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    /**
     * 获取积分
     */
    public void getPoint(int currentPage) {
        request(mUserApi.getCurrentPoint(getToken(), currentPage), new BaseObserver(mILoadDataView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List result = resultEntity.getData();
                // Only result.get(0) is passed to the view. An empty reply and any error both
                // leave the view without a call.
                if(!ValidationUtil.isEmpty(result)) {
                    // For example, getPoint(1) calls loadData and replaces what is shown, while
                    // getPoint(3) calls loadMoreData.
                    if (currentPage == 1) {
                        mILoadDataView.loadData(result.get(0));
                    } else {
                        mILoadDataView.loadMoreData(result.get(0));
                    }

                }
            }

            @Override
            public void onError(String e) {
                LogUtils.e(PointDetailPresenter.class, "获取积分:error" + e);
            }
        });
    }
}
