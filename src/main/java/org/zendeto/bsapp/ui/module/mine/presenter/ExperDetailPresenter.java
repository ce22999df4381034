/*
 * Fetches a page of the user's experience data and hands the first element of the response to the
 * view. That element replaces the view's data on page 1 and is appended on later pages.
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
 * 经验详情业务类
 */
public class ExperDetailPresenter extends BasePresenter {

    /**
     * Retrofit service for the user endpoints, created once in the constructor.
     */
    private final UserApi mUserApi;
    private ILoadDataView mILoadDataView;

    public ExperDetailPresenter(ILoadDataView view) {
        super(view);
        mILoadDataView = view;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    // 获取当前经验值
    public void getExperList(final int currentPage) {
        request(mUserApi.getExperList(getToken(), currentPage), new BaseObserver<ResultEntity>(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List dataList = result.getData();
                // The view receives only the first element of the data list, not the whole list.
                // An empty or missing list leaves the view untouched on every page.
                if (!ValidationUtil.isEmpty(dataList)) {
                    if (currentPage == 1) {
                        mILoadDataView.loadData(dataList.get(0));
                    } else {
                        mILoadDataView.loadMoreData(dataList.get(0));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(ExperDetailPresenter.class, "获取当前经验值:error" + msg);
            }
        });
    }
}
