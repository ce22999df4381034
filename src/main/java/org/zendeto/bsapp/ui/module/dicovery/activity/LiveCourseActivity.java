/*
 * Shows the course home page under a toolbar: the layout supplies a container, StudyFragment is
 * placed into it, and the back icon closes the activity.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.frgment.StudyFragment;

/**
 * 在线学习：发现页的入口，显示与学习tab相同的课程首页（轮播、分组课程、我的课程、优惠券）
 */
public class LiveCourseActivity extends BaseToolbarActivity {

    /**
     * The activity loads nothing itself, so it has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_live_course;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.online_course));
        setLeftMenu(R.drawable.common_back, () -> finish());
    }

    @Override
    protected void initViews() {
        // A recreated activity gets the fragment back from the manager, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // commit() schedules the add rather than running it at once, so the fragment appears
            // after this method returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new StudyFragment()).commit();
        }
    }
}
