/*
 * Drives an order details screen: it loads one order along with the response timestamp, confirms
 * receipt, and fetches payment data for a WeChat payment. Loading the order manages its own
 * loading state. Confirmation results go to an optional listener rather than the view, while
 * payment data goes straight to the view.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.BrcOrderEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.view.IBrcOrderDetailsView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class BrcOrderDetailsPresenter extends BasePresenter {
    private final ShopApi mShopApi;
    private IBrcOrderDetailsView mIOrderDetailsView;
    /**
     * May be null. Both confirmation callbacks check it before use.
     */
    private OrderListPresenter.ChangeOrderListener mChangeOrderListener;

    public BrcOrderDetailsPresenter(IBrcOrderDetailsView iOrderDetailsView, OrderListPresenter.ChangeOrderListener changeOrderListener) {
        super(iOrderDetailsView);
        mIOrderDetailsView = iOrderDetailsView;
        mShopApi = RetrofitHelper.create(ShopApi.class);
        mChangeOrderListener = changeOrderListener;
    }

    /**
     * 获取博商商城订单详情
     */
    public void loadOrderDetails(String orderId) {

        // Shown before the request so that either callback can hide it. Every path below ends in
        // hideLoading.
        mIOrderDetailsView.showLoading(true);

        request(mShopApi.getBrcOrderDetail(getToken(), orderId), new BaseObserver(mIOrderDetailsView) {
            @Override
            public void onSuccess(ResultEntity result) {

                // Read from the response envelope and passed to setDetails together with the first
                // order entity.
                long timestamp = result.getTimestamp();
                List<BrcOrderEntity> entities = result.getData();
                // An empty list is treated as a failure and shown as an error message rather than
                // as an empty screen.
                if (ValidationUtil.isEmpty(entities)) {
                    mIOrderDetailsView.showError("获取订单信息失败");
                } else {
                    mIOrderDetailsView.setDetails(entities.get(0), timestamp);
                }

                mIOrderDetailsView.hideLoading();
            }

            @Override
            public void onError(String msg) {

                mIOrderDetailsView.showError(msg);

                mIOrderDetailsView.hideLoading();
            }
        });
    }

    /**
     * 博商商城确认收货
     *
     * @param orderId 订单id
     */
    public void orderConfirm(String orderId) {
        request(mShopApi.brcOrderConfirm(getToken(), orderId), new BaseObserver(mIOrderDetailsView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // The listener receives true on success and false on any error. It is the only
                // place the outcome arrives; the view itself is not told.
                if (mChangeOrderListener != null) {
                    mChangeOrderListener.onConfirmOrder(true);
                }
            }

            @Override
            public void onError(String msg) {
                if (mChangeOrderListener != null) {
                    mChangeOrderListener.onConfirmOrder(false);
                }
            }
        });
    }

    /**
     * 获取博商商城支付信息
     *
     * @param orderId 订单id
     */
    public void pay4wechat(String orderId) {
        request(mShopApi.prepareOrderPay4App(getToken(), orderId), new BaseObserver(mIOrderDetailsView) {
            @Override
            public void onSuccess(ResultEntity result) {

                List<PayEntity> entities = result.getData();

                // Only the first PayEntity is used to start the payment. An empty list or an error
                // starts nothing, and an error is only logged.
                if (!ValidationUtil.isEmpty(entities)) {
                    PayEntity payEntity = entities.get(0);
                    mIOrderDetailsView.startWxPay(payEntity);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(BrcOrderDetailsPresenter.class, "获取博商商城支付信息:" + msg);
            }
        });
    }
}
