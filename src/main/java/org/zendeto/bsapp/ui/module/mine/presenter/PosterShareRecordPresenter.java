/*
 * Presenter for a paged list of poster share records. getPosterShareRecord asks for one page with
 * a fixed filter string and a null argument. It then tells an ILoadDataView to load the page,
 * append it, or show its empty state.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 海报分享记录presenter
 */

public class PosterShareRecordPresenter extends BasePresenter {

    private final UserApi mUserApi;
    private ILoadDataView mILoadDataView;

    public PosterShareRecordPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    /**
     * 获取海报分享记录
     */
    public void getPosterShareRecord(final int currentPage) {
        request(mUserApi.getPosterShareRecord(getToken(), "会员", null, currentPage), new BaseObserver(mILoadDataView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List result = resultEntity.getData();
                // Only page 1 is checked for empty data: an empty first page shows the no-data
                // state. Later pages pass the list on even when it is empty or null, so
                // loadMoreData has to handle that.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(result)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(result);
                    }
                } else {
                    mILoadDataView.loadMoreData(result);
                }
            }

            @Override
            public void onError(String e) {
                // Errors are only logged, so the view gets no call.
                LogUtils.e(PosterShareRecordPresenter.class, "获取海报分享记录:error" + e);
            }
        });
    }
}
