/*
 * Loads pages of integral orders for the current user and confirms orders. getOrderList adds the
 * phone number from UserManager to the query and fills the view on page 1. It records from that
 * page whether more pages exist, and later pages use that stored hasNext value. orderConfirm
 * reports its outcome to the optional ChangeOrderListener, which OrderDetailsPresenter also uses.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.QueryPageInfoEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.IntegralOrderEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class OrderListPresenter extends BasePresenter {

  private final ShopApi mShopApi;
  private ILoadDataView<List<IntegralOrderEntity>> mILoadDataView;
  /**
   * Updated only from a page-1 response, so page 1 must load first for later pages to append
   * anything.
   */
  private boolean hasNext = false;
  private ChangeOrderListener mChangeOrderListener;

  public OrderListPresenter(ILoadDataView<List<IntegralOrderEntity>> ILoadDataView,
      ChangeOrderListener changeOrderListener) {
    super(ILoadDataView);
    this.mILoadDataView = ILoadDataView;
    this.mShopApi = RetrofitHelper.create(ShopApi.class);
    this.mChangeOrderListener = changeOrderListener;
  }

  /**
   * 获取订单列表
   */
  public void getOrderList(String type, String keyWords, int currentPage) {
    // The phone is read from UserManager's user info on every call, so that user info must be
    // present.
    String phone = UserManager.instance.getUserInfo().getPhone();
    request(mShopApi.getOrderList(getToken(), type, phone, keyWords, currentPage),
        new BaseObserver(mILoadDataView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        QueryPageInfoEntity queryPage = resultEntity.getQueryPage();
        List<IntegralOrderEntity> data = resultEntity.getData();
        if (currentPage == 1) {
          if (ValidationUtil.isEmpty(data)) {
            mILoadDataView.showNoData();
          } else {
            mILoadDataView.loadData(data);
          }
          hasNext = queryPage.isHasNextPage();
        } else {
          // hasNext is never refreshed after the first page. If page 1 reported more pages, pages
          // 2, 3 and on all append their data. If page 1 reported none, each later page appends an
          // empty list instead of the response.
          if(hasNext){
            mILoadDataView.loadMoreData(data);
          }else{
            mILoadDataView.loadMoreData(new ArrayList<IntegralOrderEntity>());
          }
          
        }
      }

      @Override
      public void onError(String e) {
        // Failures are only logged here, and the view gets no callback from this presenter.
        LogUtils.e(OrderListPresenter.class, "获取订单列表:error" + e);
      }
    });
  }

  /**
   * 确认订单
   */
  public void orderConfirm(String orderId) {
    request(mShopApi.orderConfirm(getToken(), orderId), new BaseObserver(mILoadDataView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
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

  public interface ChangeOrderListener {

    void onConfirmOrder(boolean isSuccess);
  }
}
