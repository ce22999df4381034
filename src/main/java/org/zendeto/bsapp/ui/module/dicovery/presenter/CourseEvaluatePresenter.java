/*
 * Feeds a course evaluation view with a list of grades and with the courses of one grade, one page
 * at a time. The view typically calls getGradeList first and then getCourseByGrade with a chosen
 * grade id and page number. Results go to the view's load, load-more and no-data callbacks, and
 * errors are only logged.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.ICourseGradeView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CourseEvaluatePresenter extends BasePresenter {
    private final DiscoveryApi mDiscoveryApi;
    private ICourseGradeView mILoadDataView;
    public CourseEvaluatePresenter(ICourseGradeView iLoadDataView) {
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        this.mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    public void getGradeList(){
        // Requests page 1 with size 100 in one call, so at most 100 grades come back and no
        // further page is ever requested.
        request(mDiscoveryApi.getGradeList(getToken(),1,100),
                new BaseObserver(mILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        if (!ValidationUtil.isEmpty( data)) {
                            // An empty or missing list shows the no-data state instead of an empty
                            // grade list.
                            mILoadDataView.setGradeList( data);
                        } else {
                            mILoadDataView.showNoData();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(ResourceGroupPresenter.class, "获取班级列表:error" + errorMsg);
                    }
                });
    }

    public void getCourseByGrade(String gradeId,String courseType,int currentPage){
        // Passes null for the course id so all matching courses of the grade are listed, ten per
        // page.
        request(mDiscoveryApi.getCourseByGrade(getToken(),gradeId,null,courseType,currentPage,10),
                new BaseObserver(mILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        // Only page 1 can show the no-data state. Later pages go to loadMoreData
                        // even when empty, which lets the view tell that paging has ended.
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
                        // Failures are only logged; the view gets no error callback from here.
                        LogUtils.e(ResourceGroupPresenter.class, "获取课程列表:error" + errorMsg);
                    }
                });
    }
}
