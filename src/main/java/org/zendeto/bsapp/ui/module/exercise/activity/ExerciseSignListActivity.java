/*
 * Lists the users signed up for one activity as a paged list. Ids, the sign-up count and the
 * source flag come from the intent. The base class calls getDataList for each page, and the
 * presenter answers through loadData for a refresh or loadMoreData for the next page.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.SignedListEntity;
import org.zendeto.bsapp.ui.adapter.exercise.ExerciseSignListAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.exercise.presenter.ExerciseSignListPresenter;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 描述: 已报名列表
 */
public class ExerciseSignListActivity extends BaseRvActivity<ExerciseSignListPresenter> implements ILoadDataView<List<SignedListEntity>> {

    private String mExerciseId;
    private boolean mFromErp;
    /**
     * Passed to the adapter when it is built, so it must be read from the intent before setAdapter
     * runs, or the adapter receives 0.
     */
    private int mSignCount;
    private ExerciseSignListAdapter mExerciseSignListAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.signed_up));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mExerciseSignListAdapter = new ExerciseSignListAdapter(this, mSignCount);
        return mExerciseSignListAdapter;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        mExerciseId = intent.getStringExtra("exercise_id");
        mSignCount = intent.getIntExtra("exercise_sign_up_count", 0);
        mFromErp = intent.getBooleanExtra("exercise_from_erp", false);
    }

    @Override
    protected void getDataList() {
        if (StringUtils.isEmpty(mExerciseId)) {
            return;
        }
        // The page number comes from the base class, so the same call serves both refresh and
        // load-more.
        mPresenter.getSignUpList(mExerciseId, mFromErp, getCurrentPage());
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_sign_list;
    }

    @Override
    protected ExerciseSignListPresenter createPresenter() {
        return new ExerciseSignListPresenter(this);
    }

    /**
     * Ends the refresh indicator and replaces the adapter's data with the first page.
     */
    @Override
    public void loadData(List<SignedListEntity> obj) {
        finishRefresh();
        mExerciseSignListAdapter.setData(obj);
    }

    /**
     * Ends the load-more indicator and appends the next page to the current data.
     */
    @Override
    public void loadMoreData(List<SignedListEntity> obj) {
        finishLoadMore();
        mExerciseSignListAdapter.addData(obj);
    }
}
