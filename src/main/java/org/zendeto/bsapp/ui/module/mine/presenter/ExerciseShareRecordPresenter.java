/*
 * Loads the user's shared-activity records one page at a time. Page 1 either fills the list or
 * shows the no-data state, and later pages are appended.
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
 * 分享活动记录列表页业务类
 */

public class ExerciseShareRecordPresenter extends BasePresenter {

    /**
     * Retrofit service for the user endpoints, created once in the constructor.
     */
    private final UserApi mUserApi;
    private ILoadDataView mILoadDataView;

    public ExerciseShareRecordPresenter(ILoadDataView view) {
        super(view);
        mILoadDataView = view;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    // 获取分享活动记录
    public void getShareRecord(final int currentPage) {
        request(mUserApi.getActivityShareRecord(getToken(), currentPage), new BaseObserver<ResultEntity>(mILoadDataView) {

            @Override
            public void onSuccess(ResultEntity result) {
                List dataList = result.getData();
                // Unlike the detail screen, an empty first page only shows the no-data state and
                // does not call loadData. Later pages go to loadMoreData even when empty.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(dataList)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(dataList);
                    }
                } else {
                    mILoadDataView.loadMoreData(dataList);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(ExerciseShareRecordPresenter.class, "获取分享记录:error" + msg);
            }
        });
    }
}
