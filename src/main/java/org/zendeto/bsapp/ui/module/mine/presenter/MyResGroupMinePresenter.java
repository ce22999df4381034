/*
 * Presenter for a group member's own statistics screen. It makes a single DiscoveryApi request
 * keyed by a contact and shows the first statistics record through
 * IMyResGroupMineView.setDealInfo. Failures are only logged.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.DealStatusEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupMineView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupMinePresenter extends BasePresenter {

    private IMyResGroupMineView mIMyResGroupMineView;
    private DiscoveryApi mDiscoveryApi;

    public MyResGroupMinePresenter(IMyResGroupMineView myResGroupMineView) {
        super(myResGroupMineView);
        this.mIMyResGroupMineView = myResGroupMineView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * userId is sent as the contact for the statistics lookup. An empty result list leaves the
     * view unchanged.
     */
    public void getDealInfo(String userId) {
        request(mDiscoveryApi.dealStatByContact(getToken(), userId), new BaseObserver(mIMyResGroupMineView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<DealStatusEntity> dealStatusEntityList = (List<DealStatusEntity>) resultEntity
                        .getData();
                if (!ValidationUtil.isEmpty(dealStatusEntityList)) {
                    mIMyResGroupMineView.setDealInfo(dealStatusEntityList.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyResGroupMinePresenter.class,"汇员获取统计数据 error" + error);
            }
        });
    }
}
