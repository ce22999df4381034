/*
 * Presenter for the paged activity list, tied to one IExerciseView. getExerciseList sends the page
 * number and type to ExerciseApi through the inherited request, and on success routes the data by
 * page. The first page shows a no-data state or replaces the list, while later pages are appended.
 * The type is passed back on every callback so the view can tell which list the data belongs to,
 * and errors are only logged.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 活动列表Presenter
 */
public class ExercisePresenter extends BasePresenter {

    private final ExerciseApi mExerciseApi;
    private IExerciseView mILoadDataView;

    public ExercisePresenter(IExerciseView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * @desc: 获取活动列表
     * @params: currentPage 当前页码
     */
    public void getExerciseList(boolean isURlEncryption, String type, int currentPage) {
        request(mExerciseApi.getExerciseList(getToken(), isURlEncryption, type, currentPage),
                new BaseObserver(mILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List data = result.getData();
                        // The empty check runs only on page 1; later pages go to loadMoreData even
                        // when empty, so the view must treat that as the end of the list. For
                        // example, page 1 with [] calls showNoData(type), while page 3 with []
                        // calls loadMoreData([], type).
                        if (currentPage == 1) { // 第一页处理为空的情况
                            if (ValidationUtil.isEmpty(data)) {
                                mILoadDataView.showNoData(type);
                            } else {
                                mILoadDataView.loadData(data, type);
                            }
                        } else {
                            mILoadDataView.loadMoreData(data, type);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExercisePresenter.class, "获取活动列表:error" + msg);
                    }
                });
    }

}
