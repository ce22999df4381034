/*
 * Loads the recommended courses page by page for an ILoadDataView. getRecommendCourseQvods sends
 * the token and page through StudyApi. It then unwraps each RecommendCourseEntity to its
 * CourseInfoEntity, so the view only deals with course rows. Page 1 replaces the list or shows the
 * empty state, later pages append, and errors are only logged.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.entity.study.RecommendCourseEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 精品（推荐）课程
 */
public class RecommendCoursePresenter extends BasePresenter {

    private ILoadDataView<List<CourseInfoEntity>> mILoadDataView;
    private final StudyApi mStudyApi;

    public RecommendCoursePresenter(ILoadDataView<List<CourseInfoEntity>> iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    /**
     * 获取推荐课程，每条推荐取出其中的课程信息
     */
    public void getRecommendCourseQvods(int currentPage) {
        request(mStudyApi.getRecommendCourseQvods(getToken(), currentPage), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<RecommendCourseEntity> data = result.getData();
                List<CourseInfoEntity> courses = new ArrayList<>();
                // Null entries and entries without course info are dropped, so a page of 10 rows
                // where 2 lack course info yields 8 courses.
                if (!ValidationUtil.isEmpty(data)) {
                    for (RecommendCourseEntity entity : data) {
                        if (entity != null && entity.getCourseInfo() != null) {
                            courses.add(entity.getCourseInfo());
                        }
                    }
                }
                // Emptiness is judged after filtering, so a page 1 in which every row lacks course
                // info shows the empty state.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(courses)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(courses);
                    }
                } else {
                    mILoadDataView.loadMoreData(courses);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // This handler only logs; the view is not told of the failure here.
                LogUtils.e(RecommendCoursePresenter.class, "获取推荐课程error" + errorMsg);
            }
        });
    }
}
