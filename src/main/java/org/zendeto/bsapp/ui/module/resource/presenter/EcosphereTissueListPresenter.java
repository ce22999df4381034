/*
 * Loads paged ecosphere list entries, filtered by key and ordered by orderType, and feeds them to
 * a generic ILoadDataView. Page 1 replaces the list, later pages append, and failures are only
 * logged.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import java.util.List;

import org.zendeto.bsapp.api.EcosphereApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.EcosphereTissueEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @description 生态圈列表
 */

public class EcosphereTissueListPresenter extends BasePresenter {

    /**
     * Declared as a raw type while the constructor takes a typed view, so calls made through this
     * field are unchecked.
     */
    private ILoadDataView mILoadDataView;
    private EcosphereApi mEcosphereApi;

    public EcosphereTissueListPresenter(ILoadDataView<List<EcosphereTissueEntity>> iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mEcosphereApi = RetrofitHelper.create(EcosphereApi.class);
    }

    /**
     * 获取生态圈列表
     */
    public void getList(int currentPage, String key, String orderType) {
        request(mEcosphereApi.getList(getToken(), currentPage, key, orderType), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<EcosphereTissueEntity> list = resultEntity.getData();
                // An empty first page calls only showNoData and skips loadData. Later pages pass
                // even empty results to loadMoreData.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(list)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(list);
                    }
                } else {
                    mILoadDataView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(EcosphereTissueListPresenter.class, "获取生态圈列表 error" + error);
            }
        });
    }
}
