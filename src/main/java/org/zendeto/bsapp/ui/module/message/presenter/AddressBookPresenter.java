/*
 * Fetches the paged list of users who follow each other with the current user, optionally filtered
 * by a search name, and hands each page to an ILoadDataView. The constructor builds one MessageApi
 * client. getAttentList sends a token-stamped request through the inherited request helper, and
 * its callback decides whether the page replaces or extends the list.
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

public class AddressBookPresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final MessageApi mMessageApi;

    public AddressBookPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }
    public void getAttentList(String searchName,int currentPage) {

        request(mMessageApi.getEachFollowList(getToken(),searchName,currentPage), new BaseObserver(
                mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List list = resultEntity.getData();
                // Page 1 replaces the view's list and any other page number is appended, so
                // callers must count pages from 1; unlike the other list presenters, an empty
                // first page does not trigger showNoData.
                if(currentPage==1){

                    mILoadDataView.loadData(list);
                }else{
                    mILoadDataView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(AddressBookPresenter.class, "获取互关列表 error："+errorMsg);
            }
        });
    }


}
