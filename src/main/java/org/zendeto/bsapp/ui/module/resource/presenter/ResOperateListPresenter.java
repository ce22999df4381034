/*
 * Loads the operation records of one resource and hands them to an IResOperateListView. It
 * switches to the no-data state when the server returns nothing. The Retrofit service comes from
 * the inherited create method, and each call carries the token from getToken.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IResOperateListView;
import org.zendeto.bsapp.util.ValidationUtil;

public class ResOperateListPresenter extends BasePresenter {

    private final ResourceApi mResourceApi;
    private IResOperateListView mIResOperateListView;

    public ResOperateListPresenter(IResOperateListView iBaseView) {
        super(iBaseView);
        this.mIResOperateListView = iBaseView;
        mResourceApi = create(ResourceApi.class);
    }

    /**
     * 获取更多操作记录列表
     *
     * @param resourceId
     */
    public void getOperateList(String resourceId) {
        request(mResourceApi.getResourceRecord(getToken(), resourceId), new BaseObserver(mIResOperateListView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List operateEntities = resultEntity.getData();
                // A null or empty list shows the no-data view instead of setting an empty list.
                if (ValidationUtil.isEmpty(operateEntities)) {
                    mIResOperateListView.showNoData();
                } else {
                    mIResOperateListView.setOperateList(operateEntities);
                }
            }

            @Override
            public void onError(String strError) {
                // Errors are only logged, so a failed load leaves the list as it was.
                Logger.e("获取对接人列表error:" + strError);
            }
        });
    }
}
