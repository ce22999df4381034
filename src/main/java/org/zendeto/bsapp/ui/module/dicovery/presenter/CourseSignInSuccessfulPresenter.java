/*
 * Fetches one course, identified by group and course id, for the screen shown after a successful
 * sign-in, and hands it to the view. If nothing comes back the view is left as it is, and failures
 * are only logged.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.ICourseSignInSuccessfulView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CourseSignInSuccessfulPresenter extends BasePresenter {
    private final DiscoveryApi mDiscoveryApi;
    private ICourseSignInSuccessfulView mICourseSignInSuccessfulView;

    public CourseSignInSuccessfulPresenter(ICourseSignInSuccessfulView iCourseSignInSuccessfulView) {
        super(iCourseSignInSuccessfulView);
        mICourseSignInSuccessfulView = iCourseSignInSuccessfulView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }


    public void getCourseByGrade(String groupId, String courseId) {
        // Course type "N" with page 1 and size 10 is sent, though only the first result is used
        // below.
        request(mDiscoveryApi.getCourseByGrade(getToken(), groupId, courseId, "N", 1, 10),
                new BaseObserver(mICourseSignInSuccessfulView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        if (!ValidationUtil.isEmpty(data)) {
                            // The first element is cast to CourseEntity, so the response must have
                            // been deserialized into that type or the cast throws.
                            mICourseSignInSuccessfulView.setCourse((CourseEntity) data.get(0));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(CourseListPresenter.class, "获取课程列表:error" + errorMsg);
                    }
                });
    }
}
