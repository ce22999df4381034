/*
 * Loads pages of dynamics, either for the home feed or for one group, and routes them to an
 * ILoadDataView. It relies on mDynamicApi and mILoadDataView inherited from
 * SearchResOrDynamicPresenter. Both methods share the same dispatch rule: page 1 either replaces
 * the list or shows the empty state, and every later page is appended, even when it is empty.
 * Errors are only logged.
 */
package org.zendeto.bsapp.ui.module.dynamic.presenter;

import java.util.List;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.resource.presenter.SearchResOrDynamicPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 首页动态
 */

public class HomeDynamicPresenter extends SearchResOrDynamicPresenter {

    public HomeDynamicPresenter(ILoadDataView loadDataView) {
        super(loadDataView);
    }

    /**
     * 获取首页动态列表
     *
     * @param currentPage 当前页
     */
    public void getHomeDynamicList(final int currentPage) {
        // The page number is final so the observer can read it when the response arrives.
        request(mDynamicApi.getHomeDynamicList(getToken(), currentPage),
                new BaseObserver<ResultEntity<OtherDynamicEntity>>(mILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity<OtherDynamicEntity> demandEntityResultEntity) {
                        List<OtherDynamicEntity> dynamics = demandEntityResultEntity.getData();
                        // For example, page 1 with no items calls showNoData, page 1 with items
                        // calls loadData, and page 3 with no items calls loadMoreData with an
                        // empty list.
                        if (currentPage == 1) {
                            if (ValidationUtil.isEmpty(dynamics)) {
                                mILoadDataView.showNoData();
                            } else {
                                mILoadDataView.loadData(dynamics);
                            }
                        } else {
                            mILoadDataView.loadMoreData(dynamics);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(HomeDynamicPresenter.class, "获取首页动态:error" + msg);
                    }
                });
    }

    /**
     * 获取生态圈动态
     *
     * @param currentPage 当前页
     */
    public void getEcosphereDynamicList(final int currentPage, String groupId) {
        // This API takes the page before the group id.
        request(mDynamicApi.getDynamicListByGroupId(getToken(), currentPage,groupId),
                new BaseObserver<ResultEntity<OtherDynamicEntity>>(mILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity<OtherDynamicEntity> demandEntityResultEntity) {
                        List<OtherDynamicEntity> dynamics = demandEntityResultEntity.getData();
                        if (currentPage == 1) {
                            if (ValidationUtil.isEmpty(dynamics)) {
                                mILoadDataView.showNoData();
                            } else {
                                mILoadDataView.loadData(dynamics);
                            }
                        } else {
                            mILoadDataView.loadMoreData(dynamics);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(HomeDynamicPresenter.class, "获取生态圈动态:error" + msg);
                    }
                });
    }
}
