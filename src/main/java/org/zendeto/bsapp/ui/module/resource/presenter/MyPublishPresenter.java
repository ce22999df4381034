/*
 * Loads the current user's published resources page by page into an ILoadDataView, with the
 * session token on each request. It uses the same paging rule as the other resource lists: page 1
 * replaces the contents and later pages append.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyPublishPresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final ResourceApi mCooperateApi;

    public MyPublishPresenter(ILoadDataView loadDataView) {
        super(loadDataView);
        this.mILoadDataView = loadDataView;
        // mCooperateApi is a ResourceApi proxy built once here and used for every page request.
        mCooperateApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * @Description: 获取我的资源列表
     */
    public void getMyRepublishList(int currentPage) {
        // The observer is raw, so data arrives as an untyped List and is passed to the view as it
        // is.
        request(mCooperateApi.getMyRepublishList(getToken(), currentPage),
                new BaseObserver(mILoadDataView) {

                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        // Page 1 with no rows shows the empty state. Later pages go to
                        // loadMoreData even when they are empty or null.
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
                    public void onError(String msg) {
                        LogUtils.e(MyPublishPresenter.class, "获取对接我的列表:error" + msg);
                    }
                });
    }
}
