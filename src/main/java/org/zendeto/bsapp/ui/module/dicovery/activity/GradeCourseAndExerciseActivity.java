package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.fragment.GradeCourseFragment;
import org.zendeto.bsapp.ui.module.dicovery.fragment.GradeExerciseFragment;
import org.zendeto.bsapp.ui.module.dicovery.fragment.MyGradeFragment;

/**
 * 学员中心：我的班级（extra is_show_grade_tab为true时显示）、课程（作业、测评、评价）、班级活动
 */
public class GradeCourseAndExerciseActivity extends BaseToolbarActivity {

    @BindView(R.id.tl_classify)
    TabLayout tl_classify;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_grade_course_and_exercise;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.student_center));
        setLeftMenu(R.drawable.common_back, () -> finish());
    }

    @Override
    protected void initViews() {
        boolean isShowGradeTab = getIntent().getBooleanExtra("is_show_grade_tab", false);
        // Fragments and titles are paired by index.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (isShowGradeTab) {
            fragments.add(new MyGradeFragment());
            titles.add("我的班级");
        }
        fragments.add(new GradeCourseFragment());
        titles.add(getString(R.string.course));

        // GradeExerciseFragment reads is_grade_activity without a null check on its arguments.
        GradeExerciseFragment gradeExerciseFragment = new GradeExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_grade_activity", true);
        gradeExerciseFragment.setArguments(bundle);
        fragments.add(gradeExerciseFragment);
        titles.add(getString(R.string.grade_activity));

        vp_content.setOffscreenPageLimit(fragments.size());
        vp_content.setAdapter(new TabPageAdapter(getSupportFragmentManager(), fragments, titles));
        tl_classify.setupWithViewPager(vp_content);
    }
}
