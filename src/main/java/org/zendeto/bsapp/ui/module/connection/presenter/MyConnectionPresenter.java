/*
 * Loads one page of the user's connections, filtered by industry, title and an optional relation,
 * and hands the rows to an ILoadDataView. The relation travels as a JSON array request body built
 * with Gson, while industry and title go as separate arguments to ConnectionApi.getConnectionList.
 * The reply wraps the rows in a single ConnectionListEntity whose inner list goes to loadData for
 * page 1 and to loadMoreData for later pages.
 */
package org.zendeto.bsapp.ui.module.connection.presenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.zendeto.bsapp.api.ConnectionApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 我的人脉数据
 */
@SuppressWarnings("unchecked")
public class MyConnectionPresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final Gson mGson;
    private final ConnectionApi mConnectionApi;

    public MyConnectionPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mGson = new Gson();
        mConnectionApi = RetrofitHelper.create(ConnectionApi.class);
    }

    public void getConnectionList(String industry, String connectionRelation, String title, int currentPage) {
        // Body list: holds the relation when one is given and otherwise stays empty. A relation of
        // "colleague" is sent as ["colleague"], and an empty relation as [].
        List<String> title2 = new ArrayList<>();
        if (!StringUtils.isEmpty(connectionRelation)) {
            title2.add(connectionRelation);
        }
        
        String json = mGson.toJson(title2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        request(mConnectionApi.getConnectionList(getToken(), requestBody, industry, title, currentPage),
                new BaseObserver(mILoadDataView, BaseObserver.STATUS_NORMAL) {

                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ConnectionListEntity> data = (List<ConnectionListEntity>) result.getData();
                        // An empty reply returns before any view callback, so neither showNoData
                        // nor loadData runs and the view gets no rows for that page.
                        if (ValidationUtil.isEmpty(data)) {
                            return;
                        }
                        // 人脉数组只有一个对象
                        ConnectionListEntity connectionListEntity = data.get(0);
                        // Only the first element is read. Page 1 with an empty inner list shows
                        // the no-data state and still passes that list to loadData; later pages go
                        // straight to loadMoreData.
                        if (currentPage == 1) {
                            if (ValidationUtil.isEmpty(connectionListEntity.getList())) {
                                mILoadDataView.showNoData();
                            }
                            mILoadDataView.loadData(connectionListEntity.getList());
                        } else {
                            mILoadDataView.loadMoreData(connectionListEntity.getList());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(MyConnectionPresenter.class, "获取人脉列表error：" + error);
                    }
                });
    }
    
}
