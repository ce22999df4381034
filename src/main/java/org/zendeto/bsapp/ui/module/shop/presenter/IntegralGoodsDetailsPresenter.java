/*
 * Fetches the details of one product by id and passes the first returned entity to the details
 * view. The constructor keeps the view and creates the ShopApi client. getGoodsDetails sends the
 * current token with the id through the inherited request helper.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.view.IIntegralGoodsDetailsView;
import org.zendeto.bsapp.util.ValidationUtil;

public class IntegralGoodsDetailsPresenter extends BasePresenter {

    IIntegralGoodsDetailsView mIIntegralGoodsDetailsView;

    private final ShopApi mShopApi;

    public IntegralGoodsDetailsPresenter(IIntegralGoodsDetailsView iIntegralGoodsDetailsView) {
        super(iIntegralGoodsDetailsView);
        mIIntegralGoodsDetailsView = iIntegralGoodsDetailsView;
        mShopApi = RetrofitHelper.create(ShopApi.class);
    }

    /**
     * 获取积分商品详情
     *
     * @param productId 产品id
     */
    public void getGoodsDetails(String productId) {
        // The BaseObserver is bound to the same view that receives the details.
        request(mShopApi.commodityDetail(getToken(), productId), new BaseObserver(mIIntegralGoodsDetailsView) {
            @Override
            public void onSuccess(ResultEntity result) {

                List<IntegralGoodsEntity> entities = result.getData();
                // An empty data list leaves the view as it was.
                if (!ValidationUtil.isEmpty(entities)) {
                    mIIntegralGoodsDetailsView.setDetails(entities.get(0));
                }
            }

            // Failures are ignored: there is no log entry and no view callback, so the screen
            // keeps whatever it showed before.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
