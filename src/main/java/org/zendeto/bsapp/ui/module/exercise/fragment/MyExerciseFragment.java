/*
 * Shows the user's own activities as a paged list from one of two sources. The source is picked
 * with a radio group, or, when created with onlyResGroup, fixed to the non-ERP source with the
 * group hidden. A source switch, an UpdateMineEvent or an OK result for request 50 resets to page
 * 1 and calls the presenter's getMyExercise with fromErp and the page. The presenter answers
 * through loadData, which replaces the adapter data, or loadMoreData, which appends to it.
 */
package org.zendeto.bsapp.ui.module.exercise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.MyExerciseEntity;
import org.zendeto.bsapp.eventbus.mine.UpdateMineEvent;
import org.zendeto.bsapp.ui.adapter.exercise.MyExerciseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.exercise.presenter.MyExercisePresenter;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyExerciseFragment extends BaseRvFragment<MyExercisePresenter> implements
        ILoadDataView<List<MyExerciseEntity>> {

    @BindView(R.id.rg_title)
    RadioGroup mRgTitle;
    /**
     * Defaults to false; initViews sets it to the opposite of onlyResGroup, and without arguments
     * it stays false.
     */
    private boolean fromErp;
    private MyExerciseAdapter mExerciseAdapter;

    /**
     * Putting the flag in the arguments Bundle lets it survive when Android recreates the
     * fragment.
     */
    public static MyExerciseFragment newInstance(boolean onlyResGroup) {
        Bundle args = new Bundle();
        args.putBoolean("onlyResGroup", onlyResGroup);
        MyExerciseFragment fragment = new MyExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        setCurrentPage(1);
        super.initViews();
        Bundle args = getArguments();
        if (args != null) {
            boolean onlyResGroup = args.getBoolean("onlyResGroup", false);
            // Example: onlyResGroup true gives fromErp false and hides the group, so the list
            // stays on the resource source.
            fromErp = !onlyResGroup;
            if (onlyResGroup) {
                mRgTitle.setVisibility(View.GONE);
            }
        }

        setDivide(new DividerItemDecoration(mContext, 0));

        // 设置分类选择的点击监听
        mRgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.rb_classmate:
                    fromErp = true;
                    setCurrentPage(1);
                    // The adapter is told the source before the fetch, so items that arrive are
                    // shown for the new source.
                    mExerciseAdapter.setFromErp(fromErp);
                    getDataList();
                    break;
                case R.id.rb_res:
                    fromErp = false;
                    setCurrentPage(1);
                    mExerciseAdapter.setFromErp(fromErp);
                    getDataList();
                    break;
                default:
                    break;
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter gets the fragment itself rather than only a context.
        mExerciseAdapter = new MyExerciseAdapter(this, null);
        return mExerciseAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getMyExercise(fromErp, getCurrentPage());
    }

    @Override
    protected MyExercisePresenter createPresenter() {
        return new MyExercisePresenter(this);
    }

    @Override
    public void loadData(List<MyExerciseEntity> data) {
        finishRefresh();
        mExerciseAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<MyExerciseEntity> data) {
        finishLoadMore();
        mExerciseAdapter.addData(data);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_my_exercise;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 50 with resultCode -1, which is Activity.RESULT_OK.
        if (50 == requestCode && resultCode == -1) {
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateMineEvent updateMineEvent) {
        setCurrentPage(1);
        // Clearing the load-more flag makes the reply replace the list instead of appending.
        setIsLoadMore(false);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume repeats and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
