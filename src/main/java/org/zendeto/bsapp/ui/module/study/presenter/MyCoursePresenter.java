/*
 * Loads course lists for one ILoadDataView: the user's signed-up courses, or the courses that can
 * be given away when asked, plus keyword search over courses. Each method builds a StudyApi or
 * ResourceApi call with the token from the base presenter and passes it, with an observer, to
 * request. The observer's onSuccess turns the reply into a List<CourseInfoEntity> and picks the
 * view callback by page number. Page 1 replaces the list or shows the empty state, and any later
 * page appends through loadMoreData. Search replies arrive as JSON strings, so the shared Gson
 * parses them and convert maps the hits into the same entity the course list uses; errors are only
 * logged.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchCourseEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.network.BaseJson4ListObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 我的课程、可赠送的课程，以及课程的关键字搜索
 */
public class MyCoursePresenter extends BasePresenter {

    /**
     * The single view every callback reports to; the same object is also handed to the base
     * presenter and to each observer.
     */
    private ILoadDataView<List<CourseInfoEntity>> mILoadDataView;
    private final StudyApi mStudyApi;
    private final ResourceApi mResourceApi;
    private Gson mGson;

    public MyCoursePresenter(ILoadDataView<List<CourseInfoEntity>> iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        // One Gson instance is reused for every search reply instead of creating one per response.
        mGson = new Gson();
    }

    /**
     * 获取我的课程；isGive为true时获取可赠送的课程
     */
    public void getCourseSigns(int currentPage, boolean isGive) {
        // The flag only picks which endpoint is called; both replies go through the same handler
        // below.
        request(isGive ? mStudyApi.getGiftCourse(getToken(), currentPage)
                : mStudyApi.getCourseSigns(getToken(), currentPage), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CourseInfoEntity> data = result.getData();
                // Page 1 is the first load or a refresh, so it replaces the list: page 1 with no
                // rows shows the empty state, while page 3 with no rows still goes to
                // loadMoreData.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(data);
                    }
                } else {
                    mILoadDataView.loadMoreData(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // This handler only logs the message; it does not call the view.
                LogUtils.e(MyCoursePresenter.class, "获取我的课程error" + errorMsg);
            }
        });
    }

    /**
     * Maps search hits onto CourseInfoEntity so they share the course list. Null or empty input
     * gives an empty list, never null.
     */
    public List<CourseInfoEntity> convert(List<MultipleSearchCourseEntity> list) {
        List<CourseInfoEntity> result = new ArrayList<>();
        if (!ValidationUtil.isEmpty(list)) {
            for (MultipleSearchCourseEntity entity : list) {
                result.add(new CourseInfoEntity(entity));
            }
        }
        return result;
    }

    /**
     * 按关键字搜索课程，返回的dataList为课程数组
     */
    public void query(String keyWord, int page) {
        request(mResourceApi.query(getToken(), keyWord, ResourceConstant.MULTIPLE_SEARCH_TYPE_COURSE, page),
                new BaseJson4ListObserver(mILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity entity) {
                        // The course array comes as the first string of dataList, holding JSON
                        // text; any further strings are ignored.
                        List<String> data = entity.getData();
                        List<CourseInfoEntity> result = new ArrayList<>();
                        if (!ValidationUtil.isEmpty(data)) {
                            List<MultipleSearchCourseEntity> courses = mGson.fromJson(data.get(0),
                                    new TypeToken<List<MultipleSearchCourseEntity>>() {
                                    }.getType());
                            // convert never returns null, so result is non-null on both branches.
                            result = convert(courses);
                        }
                        // On page 1 an empty result shows the empty state and is still passed to
                        // loadData, so the list is replaced with nothing; later pages append
                        // through loadMoreData.
                        if (page == 1) {
                            if (ValidationUtil.isEmpty(result)) {
                                mILoadDataView.showNoData();
                            }
                            mILoadDataView.loadData(result);
                        } else {
                            mILoadDataView.loadMoreData(result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(MyCoursePresenter.class, "搜索课程 error:" + errorMsg);
                    }
                });
    }
}
