/*
 * Loads the current user's activities page by page for a generic list view, using the inherited
 * request with the session token. Page 1 either shows the empty state or replaces the list. Any
 * later page is appended even when it is empty, and errors are only logged.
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

public class MyExercisePresenter extends BasePresenter {

    private ILoadDataView mILoadDataView;
    private final ExerciseApi mExerciseApi;

    public MyExercisePresenter(ILoadDataView iLoadDataView){
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * currentPage is final so the anonymous observer can read it. Pages are counted from 1, and
     * isOpen goes to the API unchanged.
     */
    public void getMyExercise(boolean isOpen, final int currentPage){
        request(mExerciseApi.getMyExercise(getToken(), isOpen, currentPage), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // With the raw ResultEntity, the list is passed to loadData or loadMoreData
                // without any check of its element type.
                List myExerciseEntityList = resultEntity.getData();
                if(currentPage == 1){
                    if (ValidationUtil.isEmpty(myExerciseEntityList)) {
                        mILoadDataView.showNoData();
                        return;
                    }
                    mILoadDataView.loadData(myExerciseEntityList);
                }else{
                    mILoadDataView.loadMoreData(myExerciseEntityList);
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyExercisePresenter.class, "获取我的活动列表" + ":error" + error);
            }
        });
    }

}
