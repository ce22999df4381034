/*
 * Fetches one page of an activity's sign-up list and feeds it to a generic list view through the
 * inherited request. Page 1 either shows the empty state or replaces the list, any other page is
 * appended, and errors are only logged.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExerciseSignListPresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final ExerciseApi mExerciseApi;

    public ExerciseSignListPresenter(ILoadDataView iLoadDataView){
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * Pages are counted from 1. Only page 1 can trigger showNoData, so an empty later page is
     * still passed to loadMoreData. The raw BaseObserver means the data list reaches the view
     * without a type check.
     */
    public void getSignUpList(String activityId, boolean isOpen, int currentPage){
        request(mExerciseApi.getSignUpList(getToken(), activityId, isOpen, currentPage),
                new BaseObserver(mILoadDataView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List exerciseSignEntityList = resultEntity.getData();
                if(currentPage == 1){
                    if (ValidationUtil.isEmpty(exerciseSignEntityList)) {
                        mILoadDataView.showNoData();
                        return;
                    }
                    mILoadDataView.loadData(exerciseSignEntityList);
                }else{
                    mILoadDataView.loadMoreData(exerciseSignEntityList);
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(ExerciseSignListPresenter.class, "获取活动报名列表" + "error:" + error);
            }
        });
    }
}
