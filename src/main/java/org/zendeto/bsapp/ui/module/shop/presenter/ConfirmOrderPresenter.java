/*
 * Backs a confirmation screen for exchanging one product: it picks a delivery address, checks
 * stock for a product id and exchange amount, then submits. It follows the same flow as the
 * multi-product confirmation presenter, but the stock check takes a single id and quantity instead
 * of a product list. The stock check and submission bracket their requests with showLoading and
 * hideLoading.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.view.IConfirmOrderView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.shop.ShopGoodsVO;

public class ConfirmOrderPresenter extends BasePresenter {

    private final ShopApi mShopApi;
    private IConfirmOrderView mIConfirmOrderView;

    public ConfirmOrderPresenter(IConfirmOrderView iConfirmOrderView) {
        super(iConfirmOrderView);
        mIConfirmOrderView = iConfirmOrderView;
        mShopApi = RetrofitHelper.create(ShopApi.class);
    }

    /**
     * 获取地址列表
     */
    public void loadDefaultAddress() {
        request(mShopApi.addressList(getToken(), null, 1), new BaseObserver(mIConfirmOrderView) {

            @Override
            public void onSuccess(ResultEntity result) {
                List<ShopAddressEntity> entities = result.getData();
                // An empty list and a failed request both lead to showNoAddress.
                if (ValidationUtil.isEmpty(entities)) {
                    mIConfirmOrderView.showNoAddress();
                } else {
                    // Scans in list order for isDefault equal to "Y" and returns on the first hit;
                    // otherwise it falls back to entry 0. Calling "Y".equals(...) keeps a null
                    // isDefault from throwing.
                    for (ShopAddressEntity addressEntity : entities) {
                        if ("Y".equals(addressEntity.getIsDefault())) {
                            mIConfirmOrderView.showDefaultAddress(addressEntity);
                            return;
                        }
                    }
                    // 没有默认地址使用第一条地址
                    mIConfirmOrderView.showDefaultAddress(entities.get(0));
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(ReceiveAddressPresenter.class, "获取收货地址列表:error" + msg);
                mIConfirmOrderView.showNoAddress();
            }
        });
    }


    /**
     * 校验库存
     */
    public void checkInventory(String productId, int exchangeAmount) {
        mIConfirmOrderView.showLoading(true);

        // The exchange amount is sent as given. The outcome reaches the view only as
        // checkInventorySuccess or checkInventoryFail, and the error text is dropped.
        request(mShopApi.checkInventory(getToken(), productId, exchangeAmount), new BaseObserver(mIConfirmOrderView) {
            @Override
            public void onSuccess(ResultEntity result) {
                mIConfirmOrderView.checkInventorySuccess();
                mIConfirmOrderView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                mIConfirmOrderView.checkInventoryFail();
                mIConfirmOrderView.hideLoading();
            }
        });
    }

    /**
     * 提交订单
     */
    public void submitOrder(ShopGoodsVO vo) {
        mIConfirmOrderView.showLoading(true);
        request(mShopApi.addOrder(getToken(), vo), new BaseObserver(mIConfirmOrderView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // On success, the first returned string goes to submitOrderSuccess. An empty list
                // becomes a failure with a fixed message.
                List<String> entities = result.getData();
                if(!ValidationUtil.isEmpty(entities)){
                    mIConfirmOrderView.submitOrderSuccess(entities.get(0));
                }else{
                    mIConfirmOrderView.submitOrderFail("兑换失败！");
                }
                mIConfirmOrderView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                // Request errors pass their message to submitOrderFail, and hideLoading runs on
                // every path.
                mIConfirmOrderView.submitOrderFail(msg);
                mIConfirmOrderView.hideLoading();
            }
        });
    }
}
