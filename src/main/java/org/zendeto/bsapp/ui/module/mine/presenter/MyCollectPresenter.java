/*
 * Loads pages of resources for a generic load-data view: either the user's own favourites or
 * another contact's resources. Both requests send the token and page number and feed the same
 * showList step, which picks the empty state, a first load or an appended page. Errors are only
 * logged here.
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

/**
 * 我的收藏，他人的资源列表
 */
public class MyCollectPresenter extends BasePresenter {
    private ILoadDataView mILoadDataView;
    private final ResourceApi mResourceApi;

    public MyCollectPresenter(ILoadDataView loadDataView) {
        super(loadDataView);
        mILoadDataView = loadDataView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * 获取我的收藏
     */
    public void getMyCollect(int currentPage) {
        request(mResourceApi.getMyCollect(getToken(), currentPage), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // The callback captures the page number, so each answer is handled by the page it
                // was asked for.
                showList(currentPage, result.getData());
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyCollectPresenter.class, "获取我的收藏列表:error" + error);
            }
        });
    }

    /**
     * 获取他人的资源列表
     */
    public void getOtherResourceList(String contactId, int currentPage) {
        // The contact id selects whose resources are listed; paging works the same as for
        // favourites.
        request(mResourceApi.getOtherResourceList(getToken(), contactId, currentPage), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                showList(currentPage, result.getData());
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyCollectPresenter.class, "获取他人的资源列表:error" + error);
            }
        });
    }

    /**
     * Page 1 shows either the empty state or the first list; later pages go to loadMoreData as
     * returned.
     */
    private void showList(int currentPage, List data) {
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
}
