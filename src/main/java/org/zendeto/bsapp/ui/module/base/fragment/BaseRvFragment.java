/*
 * List fragment built on BaseFragment. initViews attaches the RecyclerView and SmartRefreshLayout
 * from fragment_all_recycleview, sets a linear layout and the subclass's adapter. Refresh resets
 * paging to page 1 and load-more moves to the next page; both then call getDataList, which
 * subclasses implement using getCurrentPage. isLoadMore decides which indicator complete() ends
 * after an error code. On no data, gestures are disabled and known adapter types are emptied.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

/**
 * 带有RecycleView的子fragment基类，对recycleview的通用设置和方法进行封装
 */

public abstract class BaseRvFragment<T extends BasePresenter> extends BaseFragment<T> implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.srl_list)
    public SmartRefreshLayout mSrlContainer;

    /**
     * 1-based page number read by subclasses. Example: a refresh and then one load-more gives page
     * 2.
     */
    private int currentPage = 1;
    /**
     * Set by onLoadMore and cleared by refresh; it selects which indicator complete() finishes.
     */
    private boolean isLoadMore;

    @Override
    protected void initViews() {
        initListener();
        // The initIntent hook runs after the listeners are set and before the adapter is created.
        initIntent();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(setAdapter());
    }

    /**
     * 关闭动画
     */
    protected void closeChangeAnimation() {
        ((SimpleItemAnimator) mRvList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void setDivide(RecyclerView.ItemDecoration decoration) {
        mRvList.addItemDecoration(decoration);
    }

    protected void initIntent() {
    }

    private void initListener() {
        mSrlContainer.setOnLoadMoreListener(this);
        mSrlContainer.setOnRefreshListener(this);
    }

    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    @Override
    protected void initData() {
        getDataList();
    }

    /**
     * 获取数据列表
     */
    protected abstract void getDataList();

    /**
     * 设置adapter
     */
    protected abstract RecyclerView.Adapter setAdapter();

    /**
     * 设置布局
     */
    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_all_recycleview;
    }

    @Override
    public void onRetry(int status) {
        // 异常刷新
        if (status == 2 || status == 3) {
            // Statuses 2 and 3 reload from page 1, then the super call updates the empty layout.
            refresh();
        }
        super.onRetry(status);
    }

    protected void refresh() {
        currentPage = 1;
        isLoadMore = false;
        getDataList();
    }

    @Override
    public void showLoading(boolean showDialog) {
        if (mSrlContainer != null) {
            // Restores both gestures, since showNoData disables them.
            mSrlContainer.setEnableLoadMore(true);
            mSrlContainer.setEnableRefresh(true);
        }
        super.showLoading(showDialog);
    }

    /**
     * Subclasses overriding this must call super so that gestures are disabled and the list is
     * emptied.
     */
    @CallSuper
    @Override
    public void showNoData() {
        super.showNoData();
        if (mSrlContainer != null) {
            mSrlContainer.setEnableLoadMore(false);
            mSrlContainer.setEnableRefresh(false);
        }
        // Replaces the adapter's data with an empty list only for these two adapter types, and
        // RevBaseAdapter_2 is tested first; any other adapter keeps its rows. This version does
        // not call complete().
        if (mRvList.getAdapter() instanceof RevBaseAdapter_2) {
            ((RevBaseAdapter_2) mRvList.getAdapter()).setData(new ArrayList());
        } else if (mRvList.getAdapter() instanceof RevBaseAdapter) {
            ((RevBaseAdapter) mRvList.getAdapter()).setData(new ArrayList());
        }
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        super.onErrorCode(resultEntity);
        complete();
    }

    /**
     * 完成刷新
     */
    private void complete() {
        // The null check lets this run even when the container is not bound.
        if (mSrlContainer != null) {
            if (isLoadMore) {
                mSrlContainer.finishLoadMore();
            } else {
                mSrlContainer.finishRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances before the request, and nothing here moves it back if the request
        // fails.
        currentPage++;
        isLoadMore = true;
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    protected void finishRefresh() {
        // Lets subclasses end the refresh indicator once data has arrived.
        mSrlContainer.finishRefresh();
    }

    protected void finishLoadMore() {
        mSrlContainer.finishLoadMore();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }
}
