/*
 * Fetches one page of training agreements and routes it to the list view. Page 1 either fills the
 * list or shows the empty state, while later pages are handed on for appending. Errors are only
 * logged.
 */
package org.zendeto.bsapp.ui.module.agreement.presenter;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.agreement.TrainingAgreementEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * Func: 培训协议列表Presenter
 */
public class TrainingAgreementListPresenter extends BasePresenter {

  UserApi mUserApi;

  private ILoadDataView mILoadDataView;

  public TrainingAgreementListPresenter(ILoadDataView iLoadDataView) {
    super(iLoadDataView);
    mILoadDataView = iLoadDataView;
    mUserApi = RetrofitHelper.create(UserApi.class);
  }

  /**
   * 获取协议列表
   */
  public void getProtocolList(final int currentPage) {
    request(mUserApi.getProtocolList(getToken(), currentPage),
        new BaseObserver(mILoadDataView) {
          @Override
          public void onSuccess(ResultEntity result) {
            List<TrainingAgreementEntity> data = result.getData();
            // Page numbering starts at 1. For example, page 1 with no rows calls showNoData, while
            // page 3 with no rows still calls loadMoreData with that empty or null list.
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
          public void onError(String errorMsg) {
            // Only logs the message; no view method is called on this path.
            LogUtils.e(TrainingAgreementListPresenter.class, "获取合同列表errorMsg:" + errorMsg);
          }
        });
  }
}
