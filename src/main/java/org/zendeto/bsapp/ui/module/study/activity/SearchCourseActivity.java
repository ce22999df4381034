/*
 * Course search screen on top of the shared simple search activity: a recommended-course fragment
 * shows by default, and an all-course fragment shows results. The results fragment is also the
 * search listener, so getFragment must run before getSearchListener, which otherwise returns null.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;
import org.zendeto.bsapp.ui.module.study.frgment.AllCourseFragment;
import org.zendeto.bsapp.ui.module.study.frgment.RecommendCourseFragment;

/**
 * 课程搜索页面
 */
public class SearchCourseActivity extends ShopSimpleSearchActivity {
    private AllCourseFragment mAllCourseFragment;

    @Override
    protected Fragment getDefaultFragment() {
        return new RecommendCourseFragment();
    }

    @Override
    protected Fragment getFragment() {
        mAllCourseFragment = new AllCourseFragment();
        return mAllCourseFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        return mAllCourseFragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_search_course;
    }
}
