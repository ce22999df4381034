package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.adapter.discovery.GradeExerciseAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.CourseListPresenter;
import org.zendeto.bsapp.util.DividerItemDecoration;

/**
 * 功能：一个班级的课程或班级活动列表，可进入评价。由学员中心的班级列表（GradeExerciseAdapter）打开，
 * extras: grade_id、is_grade_activity
 */
public class GradeExerciseListActivity extends BaseRvActivity<CourseListPresenter> implements ILoadDataView<List<CourseEntity>> {

    private GradeExerciseAdapter mGradeExerciseAdapter;
    private String mGradeId;
    /**
     * true时显示班级活动，false时显示课程；决定标题和请求中的"Y"/"N"
     */
    private boolean mIsGradeActivity;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Intent intent = getIntent();
        mGradeId = intent.getStringExtra("grade_id");
        mIsGradeActivity = intent.getBooleanExtra("is_grade_activity", false);
        setTitle(getString(mIsGradeActivity ? R.string.grade_activity : R.string.course));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setDivide(new DividerItemDecoration(this, 0));
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // initToolbar runs before initViews, so the flag is already read here.
        mGradeExerciseAdapter = new GradeExerciseAdapter(this, mIsGradeActivity);
        // 只显示课程行，班级行不再可点
        mGradeExerciseAdapter.setIsShowCourse(true);
        return mGradeExerciseAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getCourseByGrade(mGradeId, mIsGradeActivity ? "Y" : "N", getCurrentPage());
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    public void loadData(List<CourseEntity> courseEntities) {
        finishRefresh();
        mGradeExerciseAdapter.setData(courseEntities);
    }

    @Override
    public void loadMoreData(List<CourseEntity> courseEntities) {
        finishLoadMore();
        mGradeExerciseAdapter.addData(courseEntities);
    }

    /**
     * 评价（请求码60）成功返回后从第一页重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 60 == requestCode) {
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }
}
