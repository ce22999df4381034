/*
 * Fetches one page of connection paths for a phone number and routes the reply to an
 * ILoadDataView. The first page goes to loadData, after showNoData when it is empty, while later
 * pages go to loadMoreData. This class's onError only logs the message.
 */
package org.zendeto.bsapp.ui.module.connection.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ConnectionApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.connection.ConnectionPathEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 列表数据
 */
@SuppressWarnings("unchecked")
public class ConnectionPathPresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final ConnectionApi mConnectionApi;

    public ConnectionPathPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        // Retrofit service for the connection endpoints, created once per presenter.
        mConnectionApi = RetrofitHelper.create(ConnectionApi.class);
    }

    public void getConnectionPath(String phone, int currentPage) {
        // The request carries the token from the base presenter, the phone number and the page as
        // given; that page number alone chooses which callback handles the reply.
        request(mConnectionApi.getConnectionPath(getToken(), phone, currentPage),
                new BaseObserver(mILoadDataView, BaseObserver.STATUS_NORMAL) {

                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ConnectionPathEntity> data = (List<ConnectionPathEntity>) result.getData();
                        if (currentPage == 1) {
                            if (ValidationUtil.isEmpty(data)) {
                                // loadData still follows showNoData, so a view such as
                                // ConnectionPathFragment still ends its refresh and clears its
                                // rows when page 1 comes back empty.
                                mILoadDataView.showNoData();
                            }
                            mILoadDataView.loadData(data);
                        } else {
                            // Later pages, empty or not, go to loadMoreData without a no-data
                            // check.
                            mILoadDataView.loadMoreData(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(ConnectionPathPresenter.class, "获取人脉路径error：" + error);
                    }
                });
    }
    
}
