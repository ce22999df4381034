/*
 * Loads paged shop item lists into a generic load-data view: one method fetches the home list, the
 * other a list filtered by type, area id and search text. Both route results the same way: page 1
 * either fills the list or shows the empty state, and later pages append. The filtered list also
 * retries once after a failure, guarded by a flag that lives as long as the presenter.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class BrcGoodsListPresenter extends BasePresenter {

    private final ShopApi mShopApi;
    private ILoadDataView<List<BrcGoodsEntity>>mILoadDataView;
    /**
     * Set to true on the first success or on the first retry, and never reset. At most one
     * automatic retry happens per presenter instance, not per query.
     */
    private boolean requestDemandSuccess = false;   // 是否请求请求成功

    public BrcGoodsListPresenter(ILoadDataView<List<BrcGoodsEntity>> iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mShopApi = RetrofitHelper.create(ShopApi.class);
    }

    /**
     * 获取商城首页博商商品列表
     */
    public void getHomeGoodsList(int currentPage) {
        request(mShopApi.getHomeCommodityList(getToken(), currentPage), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {

                List<BrcGoodsEntity> entities = result.getData();

                // Page 1 is the only case that can show the empty state. For page 2 or later, an
                // empty list is still passed to loadMoreData.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(entities)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(entities);
                    }
                } else {
                    mILoadDataView.loadMoreData(entities);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(IntegralListPresenter.class, "获取商城首页商品列表:error" + msg);
            }
        });
    }

    /**
     * 获取商城博商商品列表
     */
    public void getBrcGoodsList(String type, String areaId, String search, int currentPage) {
        // The flag's value at the moment of each call is passed to BaseObserver, so the retried
        // call passes true.
        request(mShopApi.getAppCommodityList(getToken(), type, areaId, search, currentPage), new BaseObserver(mILoadDataView, requestDemandSuccess) {
            @Override
            public void onSuccess(ResultEntity result) {

                requestDemandSuccess = true;

                List<BrcGoodsEntity> entities = result.getData();

                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(entities)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(entities);
                    }
                } else {
                    mILoadDataView.loadMoreData(entities);
                }
            }

            @Override
            public void onError(String msg) {
                // Example: the first call fails while the flag is false, so the flag becomes true
                // and the same page is requested again. If that also fails, no further retry is
                // made and only the log entry remains.
                if (!requestDemandSuccess) {
                    requestDemandSuccess = true;
                    getBrcGoodsList(type, areaId, search, currentPage);
                }
                LogUtils.e(IntegralListPresenter.class, "获取商城商品列表:error" + msg);
            }
        });
    }
}
