/*
 * List fragment built on BaseCacheFragment. initViews attaches the RecyclerView and
 * SmartRefreshLayout from fragment_all_recycleview, sets a linear layout and the subclass's
 * adapter. Pull-to-refresh resets paging to page 1, and load-more moves to the next page; both
 * then call getDataList, which subclasses implement by reading getCurrentPage. isLoadMore records
 * which gesture started the request, so complete() can end the matching indicator when no data or
 * an error code arrives.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

/**
 * @description： 带有RecycleView的子fragment基类，主要对recycleview的通用设置和方法进行封装
 */

public abstract class BaseRvCacheFragment<T extends BasePresenter> extends BaseCacheFragment<T> implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_list)
    protected RecyclerView mRvList;
    @BindView(R.id.srl_list)
    protected SmartRefreshLayout mSrlContainer;

    /**
     * 1-based page number. Example: a refresh followed by two load-mores gives 1, then 2, then 3.
     */
    private int currentPage = 1;
    /**
     * True when the latest request came from load-more; it decides whether complete() ends the
     * load-more or the refresh indicator.
     */
    private boolean isLoadMore;

    @Override
    protected void initViews() {
        initListener();
        // initBundle runs after the listeners are set and before the adapter is created.
        initBundle();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setHasFixedSize(true);
        // setAdapter is called once per inflation, which is only on the first view creation in
        // this cached variant.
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

    protected void initBundle() {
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
        // Initial load uses whatever page is current; for a reused view that can be a later page.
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
            // Statuses 2 and 3 restart from page 1; the super call then also switches the empty
            // layout to loading.
            refresh();
        }
        super.onRetry(status);
    }

    @Override
    public void showLoading(boolean showDialog) {
        if (mSrlContainer != null) {
            // Turns both gestures back on, since showNoData turns them off.
            mSrlContainer.setEnableLoadMore(true);
            mSrlContainer.setEnableRefresh(true);
        }
        super.showLoading(showDialog);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        // Ends the running indicator before both gestures are disabled.
        complete();
        if (mSrlContainer != null) {
            mSrlContainer.setEnableLoadMore(false);
            mSrlContainer.setEnableRefresh(false);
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
        if (isLoadMore) {
            // No null check on mSrlContainer here, so this must not run after the view is unbound.
            mSrlContainer.finishLoadMore();
        } else {
            mSrlContainer.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances before the request; nothing here moves it back if the request fails.
        currentPage++;
        isLoadMore = true;
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    protected void refresh() {
        // Resetting isLoadMore makes complete() finish the refresh indicator for this request.
        currentPage = 1;
        isLoadMore = false;
        getDataList();
    }

    protected void finishRefresh() {
        // Lets subclasses end the indicator directly once data has arrived.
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
