/*
 * Loads paged product supply lists and feeds them to an ILoadDataView, taking them from a group
 * when a group id is given and globally otherwise. It also reports clicks on product links to the
 * user service, acting on the reply only to log errors.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class SupplyPresenter extends BasePresenter {

    private final ResourceApi mResourceApi;
    private final UserApi mUserApi;

    private ILoadDataView mILoadDataView;

    public SupplyPresenter(ILoadDataView iBaseView) {
        super(iBaseView);
        this.mILoadDataView = iBaseView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    /**
     * 获取供应列表
     *
     * @param currentPage
     * @param groupId
     */
    public void getSupplyList(final int currentPage, String groupId) {
        BaseObserver baseObserver = new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity mySupplyEntityResultEntity) {
                List list = mySupplyEntityResultEntity.getData();
                // Page 1 replaces the list and calls showNoData first when the list is empty, then
                // still calls loadData. Later pages hand the list to loadMoreData, even when it is
                // null or empty.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(list)) {
                        mILoadDataView.showNoData();
                    }
                    mILoadDataView.loadData(list);
                } else {
                    mILoadDataView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String strError) {
                // Errors are only logged; the view receives no load call.
                LogUtils.e(SupplyPresenter.class, "获取供应列表:error" + strError);
            }
        };
        // A non-empty groupId switches to the group product endpoint. Both branches share the
        // observer above.
        if (!StringUtils.isEmpty(groupId)) {
            request(mResourceApi.getGroupProduct(getToken(), currentPage, groupId), baseObserver);
        } else {
            request(mResourceApi.getSupplyList(getToken(), currentPage), baseObserver);
        }
    }

    /**
     * 记录点击产品链接的次数
     *
     * @param productId
     */
    public void recordProductCount(String productId) {
        // Sent through request2 instead of request, with the inherited mIBaseView given to the
        // observer.
        request2(mUserApi.recordClickProductLink(getToken(), productId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }

            @Override
            public void onError(String strError) {
                LogUtils.e(SupplyPresenter.class, "记录点击产品链接次数:error" + strError);
            }
        });
    }
}
