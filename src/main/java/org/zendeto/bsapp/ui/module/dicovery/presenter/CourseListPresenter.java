/*
 * Loads courses for a grade and course type ten at a time for a list view. Page 1 replaces the
 * list or shows the no-data state, and later pages are appended. Failures are only logged.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CourseListPresenter extends BasePresenter {
    private final DiscoveryApi mDiscoveryApi;

    private ILoadDataView mILoadDataView;

    public CourseListPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        this.mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }


    public void getCourseByGrade(String gradeId,String courseType,int currentPage){
        // The course id argument is null, so every matching course of the grade is returned.
        request(mDiscoveryApi.getCourseByGrade(getToken(),gradeId,null,courseType,currentPage,10),
                new BaseObserver(mILoadDataView, BaseObserver.STATUS_NORMAL) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        // Page 1 with no data shows the empty state. A later page with no data is
                        // still passed to loadMoreData so the view can stop paging.
                        if(currentPage == 1) {
                            if (!ValidationUtil.isEmpty(data)) {
                                mILoadDataView.loadData(data);
                            } else {
                                mILoadDataView.showNoData();
                            }
                        }else{
                            mILoadDataView.loadMoreData(data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(CourseListPresenter.class, "获取课程列表:error" + errorMsg);
                    }
                });
    }
}
