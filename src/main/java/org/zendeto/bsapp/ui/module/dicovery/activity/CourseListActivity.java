/*
 * Paged list of a grade's courses or grade activities, chosen by the "is_grade_activity" extra.
 * That flag sets the title and the "Y"/"N" argument that getDataList sends to CourseListPresenter
 * with the current page. loadData replaces the adapter's contents and loadMoreData appends. When a
 * screen started with request code 60, 90 or 100 returns RESULT_OK, the list is reloaded from page
 * 1.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.adapter.discovery.CourseAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.CourseListPresenter;
import org.zendeto.bsapp.util.DividerItemDecoration;

/**
 * 功能：课程列表和年级活动列表
 */

public class CourseListActivity extends BaseRvActivity<CourseListPresenter> implements ILoadDataView<List<CourseEntity>> {
    private CourseAdapter mCourseEvaluateAdapter;
    private String mGradeId;
    /**
     * Read once in initToolbar; false when the extra is absent, which means ordinary courses.
     */
    private boolean mIsGradeActivity;

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mCourseEvaluateAdapter = new CourseAdapter(this);
        return mCourseEvaluateAdapter;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        setDivide(new DividerItemDecoration(this, 0));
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
    protected void getDataList() {
        // For example, a grade-activity screen on page 2 sends (gradeId, "Y", 2).
        mPresenter.getCourseByGrade(mGradeId, mIsGradeActivity ? "Y" : "N", getCurrentPage());
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    public void loadData(List<CourseEntity> courseEntities) {
        finishRefresh();
        mCourseEvaluateAdapter.setData(courseEntities);
    }

    @Override
    public void loadMoreData(List<CourseEntity> courseEntities) {
        finishLoadMore();
        mCourseEvaluateAdapter.addData(courseEntities);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页返回成功后从第一页重新加载
        if (Activity.RESULT_OK == resultCode && (60 == requestCode ||
                90 == requestCode || 100 == requestCode)) {
            // The page is reset to 1 and load-more is turned off before getDataList runs, because
            // that method reads the current page. The reload then asks for the first page instead
            // of continuing from where paging stopped.
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }
}
