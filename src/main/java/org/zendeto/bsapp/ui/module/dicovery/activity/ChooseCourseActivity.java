/*
 * Paged list of courses for one grade. The grade id comes from the "grade_id" extra in
 * initToolbar, and getDataList passes it to CourseListPresenter with the flag "N" and the current
 * page. Results come back through loadData, which ends the refresh indicator and replaces the
 * adapter's data, or through loadMoreData, which ends load-more and appends. getDataList depends
 * on mGradeId having been read in initToolbar first.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.adapter.discovery.ChooseCourseAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.CourseListPresenter;
import org.zendeto.bsapp.util.DividerItemDecoration;

/**
 * 功能：选择课程
 */

public class ChooseCourseActivity extends BaseRvActivity<CourseListPresenter> implements ILoadDataView<List<CourseEntity>> {

    /**
     * Created in setAdapter; loadData and loadMoreData write into this same instance.
     */
    private ChooseCourseAdapter mCourseEvaluateAdapter;
    private String mGradeId;

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mCourseEvaluateAdapter = new ChooseCourseAdapter(this);
        return mCourseEvaluateAdapter;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDivide(new DividerItemDecoration(this, 0));
        mGradeId = getIntent().getStringExtra("grade_id");
        setTitle(getString(R.string.choose_course));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void getDataList() {
        // "N" asks for ordinary courses; CourseListActivity sends "Y" for grade activities.
        mPresenter.getCourseByGrade(mGradeId, "N", getCurrentPage());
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
}
