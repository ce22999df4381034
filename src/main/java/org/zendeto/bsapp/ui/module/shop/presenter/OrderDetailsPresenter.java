/*
 * Drives an order details screen. loadOrderDetails fetches one order and hands it to the view.
 * orderConfirm posts a confirmation and reports the outcome to a ChangeOrderListener instead of
 * the view. Both calls pass the token through BasePresenter.request, and the listener may be null.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.IntegralOrderEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.view.IOrderDetailsView;
import org.zendeto.bsapp.util.ValidationUtil;

public class OrderDetailsPresenter extends BasePresenter {

  private final ShopApi mShopApi;
  private IOrderDetailsView mIOrderDetailsView;
  private OrderListPresenter.ChangeOrderListener mChangeOrderListener;

  public OrderDetailsPresenter(IOrderDetailsView iOrderDetailsView,
      OrderListPresenter.ChangeOrderListener changeOrderListener) {
    super(iOrderDetailsView);
    this.mIOrderDetailsView = iOrderDetailsView;
    this.mShopApi = RetrofitHelper.create(ShopApi.class);
    this.mChangeOrderListener = changeOrderListener;
  }

  /**
   * 查看订单详情
   */
  public void loadOrderDetails(String orderId) {
    // The loading indicator is cleared on both the success and the error paths below, so every
    // branch must keep its hideLoading call.
    mIOrderDetailsView.showLoading(true);
    request(mShopApi.orderDetail(getToken(), orderId), new BaseObserver(mIOrderDetailsView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        List<IntegralOrderEntity> data = resultEntity.getData();
        // The server returns a list and only its first element is used. An empty list is shown as
        // an error, not as an empty screen.
        if (ValidationUtil.isEmpty(data)) {
          mIOrderDetailsView.showError("获取订单信息失败");
        } else {
          mIOrderDetailsView.setDetails(data.get(0));
        }
        mIOrderDetailsView.hideLoading();
      }

      @Override
      public void onError(String e) {
        mIOrderDetailsView.showError(e);
        mIOrderDetailsView.hideLoading();
      }
    });
  }

  /**
   * 确认订单
   */
  public void orderConfirm(String orderId) {
    request(mShopApi.orderConfirm(getToken(), orderId), new BaseObserver(mIOrderDetailsView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        // The result is reported only through the listener. With no listener, a confirmation
        // succeeds or fails without any effect here.
        if (mChangeOrderListener != null) {
          mChangeOrderListener.onConfirmOrder(true);
        }
      }

      @Override
      public void onError(String e) {
        if (mChangeOrderListener != null) {
          mChangeOrderListener.onConfirmOrder(false);
        }
      }
    });
  }
}
