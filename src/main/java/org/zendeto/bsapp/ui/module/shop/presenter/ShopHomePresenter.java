/*
 * Fetches the shop's commodity labels through the shop API and passes them to the shop home view's
 * setLabels.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.view.IShopHomeView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ShopHomePresenter extends BasePresenter {

  private IShopHomeView mIShopHomeView;
  private ShopApi mShopApi;

  public ShopHomePresenter(IShopHomeView iShopHomeView) {
    super(iShopHomeView);
    this.mIShopHomeView = iShopHomeView;
    mShopApi = RetrofitHelper.create(ShopApi.class);
  }

  /**
   * 获取商城分类
   */
  public void getLabels() {
    request(mShopApi.getAppCommodityLabel(getToken()), new BaseObserver(mIShopHomeView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        // The list is untyped here, so setLabels decides how its elements are read. An empty list
        // returns early, so setLabels is not called and the view keeps what it already shows.
        List data = resultEntity.getData();
        if(ValidationUtil.isEmpty(data)){
          return;
        }
        mIShopHomeView.setLabels(data);
      }

      @Override
      public void onError(String e) {
        // Failures are only logged, and the view is not told.
        LogUtils.e(IntegralListPresenter.class, "获取商城首页商品分类:error" + e);
      }
    });
  }
}
