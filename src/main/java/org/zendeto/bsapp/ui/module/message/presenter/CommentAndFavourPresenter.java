/*
 * Loads the paged list of comments and likes from DynamicApi and feeds it to an ILoadDataView,
 * showing an empty state when the first page comes back empty.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CommentAndFavourPresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final DynamicApi mDynamicApi;

    public CommentAndFavourPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
    }
    /**
     * currentPage is captured by the anonymous observer, so the callback branches on the page
     * number that was requested rather than on any later state.
     */
    public void getCommentAndFavour(int currentPage) {

        request(mDynamicApi.getCommentAndFavour(getToken(),currentPage), new BaseObserver(
                mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List list = resultEntity.getData();
                // On page 1 an empty list triggers showNoData and is still passed to loadData, so
                // the view receives both the empty marker and the empty page. Later pages only go
                // to loadMoreData, even when they are empty.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(list)) {
                        mILoadDataView.showNoData();
                    }
                    mILoadDataView.loadData(list);
                } else {
                    mILoadDataView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MessagePresenter.class, "获取评论和点赞列表error："+errorMsg);
            }
        });
    }


}
