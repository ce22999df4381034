/*
 * Adds a list with pull-to-refresh and load-more under the toolbar: the layout wraps a
 * RecyclerView in a SmartRefreshLayout, and this fragment listens for both gestures. currentPage
 * and isLoadMore form the shared paging state. Refresh and some retries reset them to page 1, load
 * more advances the page, and each path then calls the subclass's getDataList, which can read them
 * through the getters. On an empty result or an error code, complete uses isLoadMore to stop
 * whichever indicator is running; showNoData also switches both gestures off until showLoading
 * turns them back on.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

/**
 * 抽取加载更多的fragmen页面
 *
 */
public abstract class BaseToolbarRvFragment<T extends BasePresenter> extends
        BaseToolbarFragment<T> implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_list)
    public SmartRefreshLayout mSrlContainer;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    // 页数
    private int currentPage = 1;

    // 是否在加载更多
    private boolean isLoadMore;

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_base_toolbar_recycleview;
    }

    @Override
    protected void initViews() {
        // Listeners are attached and initIntent runs before setAdapter is called, so a subclass
        // can prepare state in initIntent that its adapter uses.
        initListener();
        initIntent();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(setAdapter());
    }

    protected void initIntent() {
    }

    protected abstract RecyclerView.Adapter setAdapter();


    public void setDivide(RecyclerView.ItemDecoration decoration) {
        mRvList.addItemDecoration(decoration);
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

    @Override
    public void onRetry(int type) {
        // Only types 2 and 3 reload from page 1; every type, these included, then goes on to the
        // parent handler.
        if (type == 2 || type == 3) {
            currentPage = 1;
            isLoadMore = false;
            getDataList();
        }
        super.onRetry(type);
    }

    @Override
    public void showLoading(boolean visible) {
        // Turns back on both gestures that showNoData switched off.
        mSrlContainer.setEnableLoadMore(true);
        mSrlContainer.setEnableRefresh(true);
        super.showLoading(visible);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        complete();
        // After an empty result both gestures stay off, so the user can neither refresh nor page
        // until showLoading runs again.
        mSrlContainer.setEnableLoadMore(false);
        mSrlContainer.setEnableRefresh(false);
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        super.onErrorCode(resultEntity);
        complete();
    }

    /**
     * Example: after onLoadMore, isLoadMore is true, so the load-more footer closes; after
     * onRefresh or a retry of type 2 or 3 it is false, and the refresh header closes.
     */
    private void complete() {
        if (isLoadMore) {
            mSrlContainer.finishLoadMore();
        } else {
            mSrlContainer.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: on page 3, load more sets currentPage to 4 and marks a load-more before
        // getDataList is called.
        currentPage++;
        isLoadMore = true;
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset to 1 before the request, so getDataList fetches the first page again.
        currentPage = 1;
        isLoadMore = false;
        getDataList();
    }

    /**
     * Stops the indicator directly, whatever isLoadMore holds, for subclasses that finish loading
     * themselves.
     */
    protected void finishRefresh() {
        mSrlContainer.finishRefresh();
    }

    protected void finishLoadMore() {
        mSrlContainer.finishLoadMore();
    }

    /**
     * 加载数据
     */
    protected abstract void getDataList();

    /**
     * Lets a subclass set the paging state itself, for example to step the page back on its own.
     */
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
