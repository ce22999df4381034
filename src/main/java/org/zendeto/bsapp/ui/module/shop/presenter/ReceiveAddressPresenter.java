/*
 * Loads pages of the user's shipping addresses for a list view. loadAddressList requests one page
 * with the token, replaces the list on page 1 and appends on later pages.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ReceiveAddressPresenter extends BasePresenter {

  private final ShopApi mShopApi;
  private ILoadDataView<List<ShopAddressEntity>> mILoadDataView;

  public ReceiveAddressPresenter(ILoadDataView<List<ShopAddressEntity>> ILoadDataView) {
    super(ILoadDataView);
    this.mILoadDataView = ILoadDataView;
    this.mShopApi = RetrofitHelper.create(ShopApi.class);
  }

  /**
   * 获取收货地址列表
   */
  public void loadAddressList(int currentPage) {
    request(mShopApi.addressList(getToken(), null, currentPage), new BaseObserver(mILoadDataView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        List<ShopAddressEntity> data = resultEntity.getData();
        // Only page 1 checks for empty data. An empty first page shows the empty state, while an
        // empty later page is still passed to loadMoreData.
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
        // Errors are only logged, and the view gets no callback from this presenter.
        LogUtils.e(ReceiveAddressPresenter.class, "获取收货地址列表:error" + e);
      }
    });
  }

}
