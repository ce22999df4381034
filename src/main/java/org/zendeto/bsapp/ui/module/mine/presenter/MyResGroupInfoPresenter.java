/*
 * Presenter for a group's info screen. It issues two independent DiscoveryApi requests per
 * contact: one for the latest deals and one for summary deal statistics. The results reach
 * IMyResGroupInfoView through setNewDeals and setDealInfo. Failures are written to the Logger
 * debug log only, tagged with this class's simple name.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.DealStatusEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupInfoView;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupInfoPresenter extends BasePresenter {

    private IMyResGroupInfoView mIMyResGroupInfoView;
    private final DiscoveryApi mDiscoveryApi;

    public MyResGroupInfoPresenter(IMyResGroupInfoView iMyResGroupInfoView) {
        super(iMyResGroupInfoView);
        this.mIMyResGroupInfoView = iMyResGroupInfoView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    public void getLastDeal(String contactId) {
        // The fixed argument 20 is sent with every request and cannot be changed by the caller.
        request(mDiscoveryApi.latestDeal(getToken(), contactId, 20), new BaseObserver(mIMyResGroupInfoView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List latestDealEntityList = resultEntity
                                .getData();
                // The list is handed over without any empty check, so the view receives empty or
                // null results as they arrive.
                mIMyResGroupInfoView.setNewDeals(latestDealEntityList);
            }

            @Override
            public void onError(String error) {
                Logger.t(MyResGroupInfoPresenter.class.getSimpleName()).d(String.format("获取汇内最新成交%s", error));
            }
        });
    }


    /**
     * Fetches summary deal statistics for the contact. Only the first entry is used, and an empty
     * list skips the view update.
     */
    public void getDealInfo(String contactId) {
        request(mDiscoveryApi.dealStat(getToken(), contactId), new BaseObserver(mIMyResGroupInfoView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<DealStatusEntity> dealStatusEntityList = (List<DealStatusEntity>) resultEntity.getData();
                if (!ValidationUtil.isEmpty(dealStatusEntityList)) {
                    mIMyResGroupInfoView.setDealInfo(dealStatusEntityList.get(0));
                }
            }

            @Override
            public void onError(String error) {
                Logger.t(MyResGroupInfoPresenter.class.getSimpleName()).d(String.format("获取汇内汇总 error%s",
                        error));
            }
        });
    }
}
