/*
 * Loads pages of integral goods for a list view through the shop API. integralGoodsList sends the
 * token, type, keywords and page number. Its callback sends page 1 to loadData or showNoData, and
 * sends every later page to loadMoreData. The requestDemandSuccess flag is shared by all calls on
 * one presenter and limits automatic retries after a failure.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class IntegralListPresenter extends BasePresenter {

  private final ShopApi mShopApi;
  private ILoadDataView<List<IntegralGoodsEntity>> mILoadDataView;
  private boolean requestDemandSuccess = false;

  public IntegralListPresenter(ILoadDataView<List<IntegralGoodsEntity>> ILoadDataView) {
    super(ILoadDataView);
    this.mILoadDataView = ILoadDataView;
    this.mShopApi = RetrofitHelper.create(ShopApi.class);
  }

  /**
   * 获取积分商品列表
   */
  public void integralGoodsList(String type, String keyWords, int currentPage) {
    request(mShopApi.integralGoodsList(getToken(), type, keyWords, currentPage),
        new BaseObserver(mILoadDataView, requestDemandSuccess) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        requestDemandSuccess=true;
        List<IntegralGoodsEntity> data = resultEntity.getData();
        // Page 1 replaces the list, so an empty first page shows the empty state. Later pages are
        // appended even when they are empty.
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

      @Override
      public void onError(String e) {
        // retry once if no request has succeeded yet
        if(!requestDemandSuccess){
          // The flag is set before calling again so a failed retry does not loop. It is never
          // reset, so once it is set no later failure on this presenter is retried.
          requestDemandSuccess = true;
          integralGoodsList(type,keyWords,currentPage);
        }
        LogUtils.e(IntegralListPresenter.class, "获取积分商品列表:error" + e);
      }
    });
  }

}
