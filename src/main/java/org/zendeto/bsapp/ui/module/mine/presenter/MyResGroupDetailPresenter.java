/*
 * Presenter for the resource-group detail screen. It makes a single request through DiscoveryApi
 * for a contact's group detail and pushes that one entity to the activity view. The request goes
 * through BasePresenter.request with a BaseObserver bound to the view.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupDetailActivityView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupDetailPresenter extends BasePresenter {

    IMyResGroupDetailActivityView mIMyResGroupDetailActivityView;

    private final DiscoveryApi mDiscoveryApi;

    public MyResGroupDetailPresenter(IMyResGroupDetailActivityView iMyResGroupDetailActivityView) {
        super(iMyResGroupDetailActivityView);
        mIMyResGroupDetailActivityView = iMyResGroupDetailActivityView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * Loads the detail for one contact. Only the first element of the returned list is passed to
     * the view. An empty result leaves the view unchanged, and errors are only logged.
     */
    public void getResourceGroupDetail(String contactId) {
        request(mDiscoveryApi.getResGroupDetail(getToken(), contactId), new BaseObserver(mIMyResGroupDetailActivityView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<ResourceGroupDetailEntity> dataList = (List<ResourceGroupDetailEntity>) resultEntity.getData();
                if (!ValidationUtil.isEmpty(dataList)) {
                    mIMyResGroupDetailActivityView.setResourceGroupDetail(dataList.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyResGroupDetailFragmentPresenter.class, "获取资源汇详情:error" + error);
            }
        });
    }
}
