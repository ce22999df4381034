/*
 * Searches courses page by page and routes the results to an ILoadDataView. The first page either
 * shows the no-data state or replaces the list, and later pages go to loadMoreData. Failures are
 * only logged, so the view gets no callback for them here.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 课程的主页
 */
public class AllCoursePresenter extends BasePresenter {

    private ILoadDataView<List<CourseInfoEntity>> mILoadDataView;

    private StudyApi mStudyApi;

    public AllCoursePresenter(ILoadDataView<List<CourseInfoEntity>> iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        // The API proxy comes from RetrofitHelper; request and getToken are inherited from
        // BasePresenter.
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    /**
     * desc 搜索课程
     */
    public void getCourseModels(int currentPage, String keyWords, String courseTags, String courseMedia, Map<String, String> map) {
        // All filters and the extra map go to the server unchanged; the caller tracks which page
        // it asks for.
        request(mStudyApi.getCourseModels(getToken(), currentPage, keyWords, courseTags, courseMedia, map), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CourseInfoEntity> data = result.getData();
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(data);
                    }
                } else {
                    // Later pages pass the data as received, even when empty, so the view decides
                    // how to finish loading more.
                    mILoadDataView.loadMoreData(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(AllCoursePresenter.class, "搜索课程error" + errorMsg);
            }
        });
    }
}
