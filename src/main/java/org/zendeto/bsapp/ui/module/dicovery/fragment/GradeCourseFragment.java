/*
 * Shows either a list of grades or the courses of one grade in a recycler list, driven by
 * CourseEvaluatePresenter callbacks. Startup asks for the grade list, and setGradeList then picks
 * the mode: with more than one grade the grades themselves are shown, and with exactly one the
 * fragment switches to course mode and requests page 1 of that grade's courses. isShowCourse and
 * gradeId, set there, steer later reloads in getDataList, and loadData puts the stored grades
 * ahead of each course page.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.adapter.discovery.CourseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.dicovery.presenter.CourseEvaluatePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.ICourseGradeView;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class GradeCourseFragment extends BaseRvFragment<CourseEvaluatePresenter> implements ICourseGradeView {

    private CourseAdapter mCourseEvaluateAdapter;
    /**
     * True only after setGradeList saw a single grade; together with a non-empty gradeId it makes
     * getDataList fetch courses instead of grades.
     */
    private boolean isShowCourse;
	private String gradeId;
	private List<GradeEntity> mGradeList;

    @Override
    protected void initViews() {
        super.initViews();
        setDivide(new DividerItemDecoration(mContext, 0));
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mCourseEvaluateAdapter = new CourseAdapter(this);
        return mCourseEvaluateAdapter;
    }

    @Override
    protected void initData() {
        mPresenter.getGradeList();
    }

    @Override
    protected void getDataList() {
        if (isShowCourse && !StringUtils.isEmpty(gradeId)) {
            mPresenter.getCourseByGrade(gradeId, "N", getCurrentPage());
        } else {
            // Refetching the grade list runs setGradeList again, which re-picks the mode.
            mPresenter.getGradeList();
        }
    }

    @Override
    protected CourseEvaluatePresenter createPresenter() {
        return new CourseEvaluatePresenter(this);
    }

    @Override
    public void loadData(Object entity) {
        finishRefresh();
        List dataList = (List) entity;
        // The stored grade entries are inserted at the head of the received list itself, so the
        // adapter gets grade rows above the courses; nothing is added when either list is empty.
        // For example, one grade plus three courses gives a list of four, with the grade first.
        if (!ValidationUtil.isEmpty(mGradeList) && !ValidationUtil.isEmpty(dataList)) {
            dataList.addAll(0, mGradeList);
        }
        mCourseEvaluateAdapter.setData(dataList);
    }

    @Override
    public void loadMoreData(Object entity) {
        finishLoadMore();
        mCourseEvaluateAdapter.addData((List) entity);
    }

    @Override
    public void setGradeList(List<GradeEntity> gradeList) {
		mGradeList = gradeList;
        // With two or more grades no further request follows, so refresh and load-more are both
        // ended here.
        if (gradeList.size() > 1) {
            isShowCourse = false;
            mCourseEvaluateAdapter.setData(gradeList);
            finishRefresh();
            finishLoadMore();
        } else {
            isShowCourse = true;
            gradeId = gradeList.get(0).getClassId();
            mPresenter.getCourseByGrade(gradeList.get(0).getClassId(), "N", 1);
        }
        // The adapter is told the chosen mode in both branches.
        mCourseEvaluateAdapter.setIsShowCourse(isShowCourse);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Any of these three request codes with RESULT_OK restarts from page 1 in the current
        // mode; other codes are ignored.
        if (requestCode == 60
                || requestCode == 90
                || requestCode == 100) {
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }

}
