/*
 * Loads one page at a time of a group's exercise list through ExerciseApi and routes each page to
 * the paging callbacks of ILoadDataView. Page 1 replaces the list or shows the empty state. Every
 * later page is appended.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupExercisePresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final ExerciseApi mExerciseApi;

    public MyResGroupExercisePresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);

    }

    public void getExerciseList(String contactId, String sJourneyId, final int currentPage) {
        // The journey id is sent before contactId, which reverses the order of this method's own
        // parameters.
        request(mExerciseApi.getGroupExercise
                (getToken(), sJourneyId,contactId, currentPage), new BaseObserver(mILoadDataView) {


            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List dataList = resultEntity.getData();

                // currentPage is 1-based. Only page 1 can show the empty state. A later page is
                // passed to loadMoreData even when it is empty, and the view must handle that as
                // the end of the list.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(dataList)) {
                        mILoadDataView.showNoData();
                    } else {

                        mILoadDataView.loadData(dataList);
                    }
                } else {

                    mILoadDataView.loadMoreData(dataList);
                }
            }

            @Override
            public void onError(String error) {
                    LogUtils.e(MyResGroupExercisePresenter.class, "获取分汇活动列表:error" + error);
            }
        });
    }
}
