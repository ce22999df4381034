/*
 * Shows a paged list of activities split into three categories picked with a radio group. Each
 * pick resets to page 1, tells the adapter the fromErp flag and asks the presenter for fromErp,
 * erpType and the page. The presenter answers through showNoData, loadData or loadMoreData,
 * passing back the erpType of its request, and answers for a category that is no longer selected
 * are dropped. A RefreshExerciseDataEvent on the event bus reloads page 1. Becoming visible with a
 * logged-in user requests the ad dialog.
 */
package org.zendeto.bsapp.ui.module.exercise.fragment;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.ExerciseEntity;
import org.zendeto.bsapp.eventbus.exercise.RefreshExerciseDataEvent;
import org.zendeto.bsapp.ui.adapter.exercise.ExerciseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.exercise.presenter.ExercisePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.manager.AdManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseFragment extends BaseRvFragment<ExercisePresenter> implements IExerciseView {

    @BindView(R.id.rg_title)
    RadioGroup mRgTitle;

    private ExerciseAdapter mExerciseAdapter;
    /**
     * Starts true to match the radio button checked by default.
     */
    private boolean fromErp = true;// true博商，false资源
    /**
     * Starts as the string rb_classmate sets, so a first reply for that button passes the category
     * filter; the rb_res button sets it to null.
     */
    private String erpType = "同学会活动";

    @Override
    protected void initViews() {
        super.initViews();
        setDivide(new DividerItemDecoration(mContext, 0));

        // 设置分类选择的点击监听
        mRgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every case resets to page 1 before fetching, so the new category replaces the
                // list instead of appending to the old one.
                switch (checkedId) {
                case R.id.rb_classmate:
                    fromErp = true;
                    erpType = "同学会活动";
                    setCurrentPage(1);
                    // Uses mExerciseAdapter, so setAdapter must already have run before any check
                    // fires this listener.
                    mExerciseAdapter.setFromErp(fromErp);
                    getDataList();
                    break;
                case R.id.rb_bosum:
                    fromErp = true;
                    erpType = "博商活动";
                    setCurrentPage(1);
                    mExerciseAdapter.setFromErp(fromErp);
                    getDataList();
                    break;
                case R.id.rb_res:
                    fromErp = false;
                    erpType = null;
                    setCurrentPage(1);
                    mExerciseAdapter.setFromErp(fromErp);
                    getDataList();
                    break;
                default:
                    break;
                }
            }
        });

        // Runs after the listener is set, so a change of checked id here reaches it and starts the
        // first load.
        mRgTitle.check(R.id.rb_classmate);
        // Added directly (no ViewPager), so nothing else calls setUserVisibleHint: the ad shows as the list opens.
        setUserVisibleHint(true);

        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                    int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logs the analytics event once per drag start, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UmengUtils.addEvent(getContext(), "UM_scroll_home_act");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter starts with no data; loadData fills it later.
        mExerciseAdapter = new ExerciseAdapter(mContext, null);
        return mExerciseAdapter;
    }

    @Override
    protected void getDataList() {
        // For the resource tab, erpType is null here.
        mPresenter.getExerciseList(fromErp, erpType, getCurrentPage());
    }

    @Override
    protected ExercisePresenter createPresenter() {
        return new ExercisePresenter(this);
    }

    @Override
    public void showNoData(String erpType) {
        // ignore results that belong to a category no longer selected
        if (StringUtils.isNotEmpty(erpType, this.erpType)) {
            if (!this.erpType.equals(erpType)) {
                return;
            }
        } else if (erpType != this.erpType) {
            return;
        }
        super.showNoData();
    }

    @Override
    public void loadData(List<ExerciseEntity> expertEntityList,
            String erpType) {
        // Stops the refresh indicator before the stale check, so it ends even when the reply is
        // dropped.
        finishRefresh();
        if (StringUtils.isNotEmpty(erpType, this.erpType)) {
            if (!this.erpType.equals(erpType)) {
                return;
            }
        } else if (erpType != this.erpType) {
            return;
        }
        mExerciseAdapter.setData(expertEntityList);
    }

    @Override
    public void loadMoreData(List<ExerciseEntity> expertEntityList,
            String erpType) {
        // Same as loadData: the load-more indicator ends even for a dropped reply.
        finishLoadMore();
        if (StringUtils.isNotEmpty(erpType, this.erpType)) {
            if (!this.erpType.equals(erpType)) {
                return;
            }
        } else if (erpType != this.erpType) {
            return;
        }
        mExerciseAdapter.addData(expertEntityList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshExerciseDataEvent refreshExerciseDataEvent) {
        setCurrentPage(1);
        // Clears the load-more flag so the reload is treated as a fresh first page.
        setIsLoadMore(false);
        getDataList();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_exercise;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also needs a context, and the ad is only asked for when the login check passes.
        if (isVisibleToUser && mContext != null && CommonUtil
                .checkLoginStatus(mContext)) {
            AdManager.instance.showAdDialog("ACT_LIST", mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every resume, and EventBus throws if the same subscriber registers
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps refresh events arriving while the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
