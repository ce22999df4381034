/*
 * Feeds the study page through IStudyFragmentView: the top banner, a call that sets up the
 * live-room contact, and the home-page course sections grouped by tag. Each method sends the token
 * through StudyApi via the base presenter's request, with its own observer. Banner data is handed
 * over as it arrives, and the live-contact reply is not read. The home-page reply is parsed with
 * the shared Gson into an ordered tag-to-courses map, which becomes a list of CourseListEntity
 * sections. The methods share no state beyond the view, the API and the Gson instance, and their
 * errors are only logged.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.entity.study.CourseListEntity;
import org.zendeto.bsapp.network.BaseJson4ObjObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.view.IStudyFragmentView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 学习界面：轮播图、直播间联系人、首页按标签分组的课程
 */
public class StudyFragmentPresenter extends BasePresenter {

    private IStudyFragmentView mIStudyFragmentView;
    private final StudyApi mStudyApi;
    private Gson mGson;

    public StudyFragmentPresenter(IStudyFragmentView iStudyFragmentView) {
        super(iStudyFragmentView);
        mIStudyFragmentView = iStudyFragmentView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
        mGson = new Gson();
    }

    /**
     * 获取轮播图；空列表也交给页面，由页面隐藏轮播
     */
    public void getTopBanner() {
        request(mStudyApi.getSlideShows(getToken()), new BaseObserver(mIStudyFragmentView, false) {
            @Override
            public void onSuccess(ResultEntity result) {
                // The data goes to the view without checks, so it decides how to show a null or
                // empty banner list.
                mIStudyFragmentView.setTopBanner(result.getData());
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(StudyFragmentPresenter.class, "获取轮播图error" + errorMsg);
            }
        });
    }

    /**
     * 生成直播间联系人信息
     */
    public void createLiveContact() {
        // Only the request itself matters; the success reply is never read, so this call never
        // updates the view.
        request(mStudyApi.createLiveContact(getToken()), new BaseObserver(mIStudyFragmentView, false) {
            @Override
            public void onSuccess(ResultEntity result) {

            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(StudyFragmentPresenter.class, "生成直播间联系人error" + errorMsg);
            }
        });
    }

    /**
     * 获取首页课程：dataList第一项是“标签名 -> 课程列表”的对象，按返回顺序生成分组
     */
    public void getMainPageCourse(int currentPage) {
        request(mStudyApi.getMainPageCourse(getToken(), currentPage), new BaseJson4ObjObserver(mIStudyFragmentView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<String> data = result.getData();
                List<CourseListEntity> courseList = new ArrayList<>();
                if (!ValidationUtil.isEmpty(data)) {
                    // A LinkedHashMap keeps the JSON key order, so sections appear in the order
                    // the server sent them; a plain HashMap could reorder them.
                    LinkedHashMap<String, List<CourseInfoEntity>> sorts = mGson.fromJson(data.get(0),
                            new TypeToken<LinkedHashMap<String, List<CourseInfoEntity>>>() {
                            }.getType());
                    // Gson's fromJson returns null for an empty string or the JSON literal null,
                    // so the map is checked before use.
                    if (sorts != null) {
                        for (Map.Entry<String, List<CourseInfoEntity>> entry : sorts.entrySet()) {
                            // 没有课程的标签不显示
                            if (!ValidationUtil.isEmpty(entry.getValue())) {
                                // Each tag with courses becomes one section: {"A":[c1,c2],"B":[]}
                                // yields a single section, A, with two courses.
                                courseList.add(new CourseListEntity(entry.getKey(), entry.getValue()));
                            }
                        }
                    }
                }
                // Page 1 replaces the list or shows the empty state, and later pages append; a
                // page whose tags are all empty counts as empty.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(courseList)) {
                        mIStudyFragmentView.showNoData();
                    } else {
                        mIStudyFragmentView.loadData(courseList);
                    }
                } else {
                    mIStudyFragmentView.loadMoreData(courseList);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(StudyFragmentPresenter.class, "获取首页课程error" + errorMsg);
            }
        });
    }
}
