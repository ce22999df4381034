/*
 * Loads a course's chapter catalog page by page for an ICourseListView. Page 1 shows the no-data
 * state or replaces the list, later pages always go to loadMoreData, and failures are only logged.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import java.util.List;

import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.view.ICourseListView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 课程列表
 */
public class CourseListPresenter extends BasePresenter {

    private ICourseListView mICourseListView;

    private StudyApi mStudyApi;

    public CourseListPresenter(ICourseListView iCourseListView) {
        super(iCourseListView);
        mICourseListView = iCourseListView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    /**
     * desc 获取课程目录
     */
    public void getChapterSections(String courseId, int currentPage) {
        // The course id selects the catalog and currentPage the page; the caller advances the
        // page.
        request(mStudyApi.getChapterSections(getToken(), courseId, currentPage), new BaseObserver(mICourseListView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The raw List is handed on unchecked; its element type is set by the API
                // declaration.
                List data = resultEntity.getData();
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mICourseListView.showNoData();
                    } else {
                        mICourseListView.loadData(data);
                    }
                } else {
                    // Later pages forward the data even when it is empty.
                    mICourseListView.loadMoreData(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "取得课程章error" + errorMsg);
            }
        });
    }

}
