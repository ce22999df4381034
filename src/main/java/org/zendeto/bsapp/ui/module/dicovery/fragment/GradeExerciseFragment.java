/*
 * Lists grades or one grade's courses through GradeExerciseAdapter, following the same
 * grade-then-course flow. The "is_grade_activity" argument is handed to the adapter and chooses
 * "Y" or "N" as the second argument of every getCourseByGrade call. setGradeList picks grade mode
 * for two or more grades and course mode for exactly one, and getDataList follows that choice on
 * reloads.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.adapter.discovery.GradeExerciseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.dicovery.presenter.CourseEvaluatePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.ICourseGradeView;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class GradeExerciseFragment extends BaseRvFragment<CourseEvaluatePresenter> implements ICourseGradeView {

    private GradeExerciseAdapter mCourseEvaluateAdapter;
    private boolean isShowCourse;
	private String gradeId;
	private boolean mIsGradeActivity;
	private List<GradeEntity> mGradeList;

    @Override
    protected void initViews() {
        // The flag is read before super.initViews(), so it is already set for setAdapter, which
        // passes it to the adapter. Arguments must be present because getArguments() is used
        // without a null check; a missing key gives false.
        mIsGradeActivity = getArguments().getBoolean("is_grade_activity", false);
        super.initViews();
        setDivide(new DividerItemDecoration(mContext, 0));
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mCourseEvaluateAdapter = new GradeExerciseAdapter(this, mIsGradeActivity);
        return mCourseEvaluateAdapter;
    }

    @Override
    protected void initData() {
        mPresenter.getGradeList();
    }

    @Override
    protected void getDataList() {
        if (isShowCourse && !StringUtils.isEmpty(gradeId)) {
            // Uses the stored gradeId and the current page; "Y" when the flag is set, "N"
            // otherwise.
            mPresenter.getCourseByGrade(gradeId, mIsGradeActivity ? "Y" : "N", getCurrentPage());
        } else {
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
        // Grades are inserted at index 0 of the received list itself, so each fresh page starts
        // with the grade rows; this is skipped when either list is empty.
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
        // With several grades the list itself is shown and refresh and load-more end at once; with
        // one grade, the course request for page 1 takes over and its result arrives in loadData.
        if (gradeList.size() > 1) {
            isShowCourse = false;
            mCourseEvaluateAdapter.setData(gradeList);
            finishRefresh();
            finishLoadMore();
        } else {
            isShowCourse = true;
            gradeId = gradeList.get(0).getClassId();
            mPresenter.getCourseByGrade(gradeList.get(0).getClassId(), mIsGradeActivity ? "Y" : "N", 1);
        }
        mCourseEvaluateAdapter.setIsShowCourse(isShowCourse);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 60 together with RESULT_OK triggers a reload from page 1.
        if (requestCode != 60 || resultCode != Activity.RESULT_OK) {
            return;
        }
        setCurrentPage(1);
        setIsLoadMore(false);
        getDataList();
    }

}
