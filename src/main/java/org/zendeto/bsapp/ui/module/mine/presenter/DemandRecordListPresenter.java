/*
 * Loads the user's resource history one page at a time for a given date and routes the results
 * into a generic load-data view. Page 1 fills the list or shows the empty state, and later pages
 * append. Errors are only logged.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class DemandRecordListPresenter extends BasePresenter {
    /**
     * Typed as the generic ILoadDataView, so any screen offering loadData, loadMoreData and
     * showNoData can use this presenter.
     */
    private ILoadDataView mILoadDataView;
    private final ResourceApi mResourceApi;

    public DemandRecordListPresenter(ILoadDataView loadDataView) {
        super(loadDataView);
        mILoadDataView = loadDataView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * 获取资源历史记录
     *
     * @param currentPage
     * @param date
     */
    public void getResourceRecord(int currentPage, String date) {
        // The date string is passed through unchanged with the page number and token.
        request(mResourceApi.getResourceRecord(getToken(), currentPage, date), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List data = result.getData();
                // A later page is passed on even when empty: for example, page 2 with no records
                // calls loadMoreData with that empty list.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(data);
                    }
                } else {
                    mILoadDataView.loadMoreData(data);
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyCollectPresenter.class, "获取资源历史记录列表:error" + error);
            }
        });
    }

}
