/*
 * Fetches one shop item's details for a details screen and hands the first returned entity to the
 * view. The constructor keeps the view and builds the ShopApi client. getBrcGoodsDetails then
 * sends the current token and the goods id through the inherited request helper.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.view.IBrcGoodsDetailsView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class BrcGoodsDetailsPresenter extends BasePresenter {

    IBrcGoodsDetailsView mIBrcGoodsDetailsView;

    private final ShopApi mShopApi;

    public BrcGoodsDetailsPresenter(IBrcGoodsDetailsView iBrcGoodsDetailsView) {
        super(iBrcGoodsDetailsView);
        mIBrcGoodsDetailsView = iBrcGoodsDetailsView;
        mShopApi = RetrofitHelper.create(ShopApi.class);
    }

    /**
     * 获取商城商品详情
     */
    public void getBrcGoodsDetails(String goodsId) {
        // The item is expected at index 0 of the response's data list. An empty list leaves the
        // view untouched. A failure is only logged, so the view gets no error callback from this
        // method.
        request(mShopApi.getCommodityDetail(getToken(), goodsId), new BaseObserver(mIBrcGoodsDetailsView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<BrcGoodsEntity> entities = result.getData();
                if (!ValidationUtil.isEmpty(entities)) {
                    mIBrcGoodsDetailsView.setDetails(entities.get(0));
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(BrcGoodsDetailsPresenter.class, "获取博商商品详情error:" + msg);
            }
        });
    }
}
