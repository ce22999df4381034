/*
 * Hosts the all-courses list fragment and turns screen taps into sorting, filtering, category
 * choice and search. The sort and filter dialogs are each built on first use and report back
 * through onOrderBy and onFilt, which pass the choice to the fragment. Category choice goes
 * through SingleChooseActivity with request code 170. Its result either clears or sets the
 * fragment's level filter and the tv_type label.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.connection.activity.SingleChooseActivity;
import org.zendeto.bsapp.ui.module.study.frgment.AllCourseFragment;
import org.zendeto.bsapp.ui.widget.dialog.CourseFilterDialog;
import org.zendeto.bsapp.ui.widget.dialog.CourseOrderDialog;
import org.zendeto.bsapp.util.IntentUtil;

/**
 * @desc 全部课程
 */
public class AllCourseActivity extends BaseActivity implements CourseOrderDialog.OnClickListener,
        CourseFilterDialog.OnClickListener {

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;

    private CourseOrderDialog mOrderDialog;
    private AllCourseFragment mAllCourseFragment;
    private CourseFilterDialog mCourseFilterDialog;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // After recreation the fragment manager has already restored the fragment in fl_content.
        // Reusing it avoids stacking a second copy and keeps mAllCourseFragment pointing at the
        // visible one.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (restored instanceof AllCourseFragment) {
            mAllCourseFragment = (AllCourseFragment) restored;
            return;
        }
        mAllCourseFragment = new AllCourseFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, mAllCourseFragment)
                .commit();
    }


    /**
     * Bound to five views; the binding class routes their debounced clicks here.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.ll_sort, R.id.ll_type, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sort:
                // Each dialog is created on first use and reused afterwards, so it keeps its state
                // between openings.
                if (mOrderDialog == null) {
                    mOrderDialog = new CourseOrderDialog(this);
                    mOrderDialog.setClickListener(this);
                }
                mOrderDialog.show();
                break;
            case R.id.ll_filter:
                if (mCourseFilterDialog == null) {
                    mCourseFilterDialog = new CourseFilterDialog(this);
                    mCourseFilterDialog.setClickListener(this);
                }
                mCourseFilterDialog.show();
                break;
            case R.id.ll_type:
                // Asks the chooser for the COURSE_LEVEL options under the level key. Request code
                // 170 must match the check in onActivityResult.
                String[] keys = new String[]{"level"};
                String[] values = new String[]{"COURSE_LEVEL"};
                IntentUtil.showIntentWithCode(this, SingleChooseActivity.class, 170, keys, values);
                break;
            case R.id.tv_search:
                IntentUtil.showIntent(this, SearchCourseActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and a missing intent are ignored.
        if (170 == requestCode && resultCode == RESULT_OK && data != null) {
            String levelName = data.getStringExtra("single_selected");
            String levelCode = data.getStringExtra("parent_selected");
            // The fixed 全部分类 entry clears the category filter. The label falls back to all_type
            // and the fragment receives null for both code and name.
            if (levelName.equals("全部分类")) {
                tv_type.setText(getString(R.string.all_type));
                mAllCourseFragment.filterCourseType(null, null);
            } else {
                tv_type.setText(levelName);
                mAllCourseFragment.filterCourseType(levelCode, levelName);
            }
        }
    }

    /**
     * Sort dialog callback: name is only shown in tv_sort, while order and phase go to the
     * fragment.
     */
    @Override
    public void onOrderBy(String order, String phase, String name) {
        tv_sort.setText(name);
        mAllCourseFragment.sort(order, phase);
    }

    @Override
    public void onFilt(String minPrice, String maxPrice, String courseName) {
        mAllCourseFragment.filter(minPrice, maxPrice, courseName);
    }
}
