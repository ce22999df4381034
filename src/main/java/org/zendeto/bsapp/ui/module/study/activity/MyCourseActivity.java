/*
 * Hosts a MyCourseFragment showing either the user's courses or the gift-course variant, chosen by
 * a boolean "course_type" extra. initToolbar reads the flag and picks the title, and initViews
 * passes the same flag on to the fragment, so initViews depends on the flag already being read.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.os.Bundle;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.frgment.MyCourseFragment;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseToolbarActivity {

    /**
     * False unless the intent carries "course_type" set to true.
     */
    private boolean isGive = false;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        isGive = getIntent().getBooleanExtra("course_type", false);
        if (isGive) {
            setTitle("赠送课程");
        } else {
            setTitle(getString(R.string.my_course));
        }
        setLeftMenu(R.drawable.common_back, () -> finish());
    }

    @Override
    protected void initViews() {
        // After recreation the fragment manager restores the existing fragment, so returning here
        // keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        MyCourseFragment myCourseFragment = new MyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("course_type", isGive);
        myCourseFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, myCourseFragment).commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter of its own; the fragment does the loading.
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_my_course;
    }
}
