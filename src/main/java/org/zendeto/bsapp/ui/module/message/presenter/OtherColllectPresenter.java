/*
 * Loads the paged result of MessageApi.getOtherCollectRes for the current token and passes each
 * page to an ILoadDataView. The constructor creates the API client once. getCollectList is the
 * only request, and its callback chooses between replacing and appending.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import java.util.List;

import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class OtherColllectPresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final MessageApi mMessageApi;

    public OtherColllectPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }
    public void getCollectList(int currentPage) {

        request(mMessageApi.getOtherCollectRes(getToken(), currentPage), new BaseObserver(
                mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List list = resultEntity.getData();
                // For page 1 an empty list shows the no-data state and is still passed to
                // loadData, so the view receives the empty first page. Any other page goes to
                // loadMoreData, where an empty page adds nothing.
                if(currentPage==1){
                    if (ValidationUtil.isEmpty(list)) {
                        mILoadDataView.showNoData();
                    }
                    mILoadDataView.loadData(list);
                }else{
                    mILoadDataView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MessagePresenter.class, "获取他人收藏了登录人的资源列表error："+errorMsg);
            }
        });
    }


}
