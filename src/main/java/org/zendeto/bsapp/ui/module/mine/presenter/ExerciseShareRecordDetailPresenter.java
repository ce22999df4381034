/*
 * Loads paged visitor records for activity posters shared from a given source and passes them to
 * the view. Page 1 resets the list and reports the total row count, and later pages are appended.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IExerciseShareRecordDetailView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 活动分享记录详情业务类
 */

public class ExerciseShareRecordDetailPresenter extends BasePresenter {

    /**
     * Retrofit service for the user endpoints, created once in the constructor.
     */
    private final UserApi mUserApi;
    private IExerciseShareRecordDetailView mILoadDataView;

    public ExerciseShareRecordDetailPresenter(IExerciseShareRecordDetailView view) {
        super(view);
        mILoadDataView = view;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    // 获取访客记录
    public void getShareRecord(String source, final int currentPage) {
        // The category argument is fixed to the activity value. Only source and page vary between
        // calls.
        request(mUserApi.getPosterShareRecord(getToken(), "活动", source, currentPage), new BaseObserver<ResultEntity>(mILoadDataView) {

            @Override
            public void onSuccess(ResultEntity result) {
                // The total row count comes from the response's query page and is passed to the
                // view only with page 1.
                int totalRows = result.getQueryPage().getTotalRows();
                List dataList = result.getData();
                // On page 1 an empty result shows the no-data state and still calls loadData, so
                // the old rows are replaced and the total reaches the view. Later pages are
                // appended even when empty.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(dataList)) {
                        mILoadDataView.showNoData();
                    }
                    mILoadDataView.loadData(dataList, totalRows);
                } else {
                    mILoadDataView.loadMoreData(dataList);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(ExerciseShareRecordDetailPresenter.class, "获取访客记录:error" + msg);
            }
        });
    }
}
