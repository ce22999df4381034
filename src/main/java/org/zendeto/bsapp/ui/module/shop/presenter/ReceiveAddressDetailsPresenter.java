/*
 * Backs a screen that edits one shipping address. getCity loads region data from the common API
 * and turns it into a nested map for the view. createAddress, updateAddress and deleteAddress send
 * the address or its id with the token through the shop API and report success to the view. On
 * failure each method only logs, so the view hears nothing from this presenter.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.api.CommonApi;
import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.network.BaseJson4ObjObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.JsonUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.presenter.UserEditPresenter;
import org.zendeto.bsapp.ui.module.shop.view.IReceiveAddressDetailsView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ReceiveAddressDetailsPresenter extends BasePresenter {

  private final ShopApi mShopApi;
  private IReceiveAddressDetailsView mIReceiveAddressDetailsView;
  /**
   * Unlike the shop API field, this field is public, so code outside the presenter can reach it.
   */
  public final CommonApi mCommonApi;

  public ReceiveAddressDetailsPresenter(IReceiveAddressDetailsView IReceiveAddressDetailsView) {
    super(IReceiveAddressDetailsView);
    this.mIReceiveAddressDetailsView = IReceiveAddressDetailsView;
    this.mCommonApi = RetrofitHelper.create(CommonApi.class);
    this.mShopApi = RetrofitHelper.create(ShopApi.class);
  }

  /**
   * 获取省市区
   */
  public void getCity() {
    // The request key ADDRESS_LEVEL is fixed, and the response is read with BaseJson4ObjObserver,
    // while the address calls use BaseObserver.
    request(mCommonApi.getLevelValue(getToken(), "ADDRESS_LEVEL"),
        new BaseJson4ObjObserver(mIReceiveAddressDetailsView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        List<String> data = resultEntity.getData();
        // An empty response leaves the view untouched, so setCity is never called without data.
        if (ValidationUtil.isEmpty(data)) {
          return;
        }
        // Only the first string is parsed. JsonUtil.convert2ThirdMap turns it into three nested
        // levels: outer keys map to inner keys, which map to lists of names.
        HashMap<String, HashMap<String, List<String>>> stringHashMapHashMap = JsonUtil
            .convert2ThirdMap(data.get(0));
        mIReceiveAddressDetailsView.setCity(stringHashMapHashMap);
      }

      @Override
      public void onError(String e) {
        LogUtils.e(UserEditPresenter.class, "获取省市区类型报错：error:" + e);
      }
    });
  }

  public void createAddress(ShopAddressEntity shopAddressEntity) {
    request(mShopApi.createAddress(getToken(), shopAddressEntity),
        new BaseObserver(mIReceiveAddressDetailsView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        // createAddress and updateAddress both end in saveSuccess, so this callback does not tell
        // the view whether an address was added or edited.
        mIReceiveAddressDetailsView.saveSuccess();
      }

      @Override
      public void onError(String e) {
        LogUtils.e(UserEditPresenter.class, "添加地址报错：error:" + e);
      }
    });
  }

  public void updateAddress(ShopAddressEntity shopAddressEntity) {
    request(mShopApi.updateAddress(getToken(), shopAddressEntity),
        new BaseObserver(mIReceiveAddressDetailsView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        mIReceiveAddressDetailsView.saveSuccess();
      }

      @Override
      public void onError(String e) {
        LogUtils.e(UserEditPresenter.class, "更新地址报错：error:" + e);
      }
    });
  }

  public void deleteAddress(String id) {
    request(mShopApi.deleteAddress(getToken(), id), new BaseObserver(mIReceiveAddressDetailsView) {
      @Override
      public void onSuccess(ResultEntity resultEntity) {
        mIReceiveAddressDetailsView.deleteSuccess();
      }

      @Override
      public void onError(String e) {
        LogUtils.e(UserEditPresenter.class, "删除地址报错：error:" + e);
      }
    });
  }
}
