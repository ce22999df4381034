/*
 * Base list screen without a toolbar: it extends BaseActivity directly and inflates a layout with
 * a pull-to-refresh container around a RecyclerView. Paging works as in the toolbar variant:
 * refresh and retry reset to page one, load-more advances the page, and each then calls the
 * subclass's getDataList. isLoadMore tells complete() which indicator to stop on no data or on an
 * error code. Unlike that variant, showLoading always re-enables both gestures.
 */
package org.zendeto.bsapp.ui.module.base.activity;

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

public abstract class BaseRvNoToolbarActivity<T extends BasePresenter> extends BaseActivity<T> implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_list)
    public SmartRefreshLayout mSrlContainer;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    /**
     * Starts at 1; onLoadMore adds one, and refresh and retry reset it, so a refresh from page 3
     * requests page 1 again.
     */
    private int currentPage = 1;
    /**
     * Records whether the current request is a load-more, so that complete() finishes the right
     * indicator.
     */
    private boolean isLoadMore;

    @Override
    protected void initViews() {
        initListener();
        // initIntent runs before the adapter is created, so setAdapter can use what it read.
        initIntent();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(setAdapter());
    }

    /**
     * Turns off change animations so that items updated in place are redrawn without a crossfade.
     * Call it after initViews; it assumes the current item animator is a SimpleItemAnimator, as
     * the default one is.
     */
    protected void closeChangeAnimation() {
        SimpleItemAnimator animator = (SimpleItemAnimator) mRvList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    public void setDivide(RecyclerView.ItemDecoration itemDecoration) {
        mRvList.addItemDecoration(itemDecoration);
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
    public void onRetry(int code) {
        // The same reset as onRefresh; super then sets the loading state or, for code 4, opens
        // login.
        if (code == 2 || code == 3) {
            currentPage = 1;
            isLoadMore = false;
            getDataList();
        }
        super.onRetry(code);
    }

    @Override
    public void showLoading(boolean isShow) {
        // Turns back on both gestures that showNoData switched off.
        mSrlContainer.setEnableLoadMore(true);
        mSrlContainer.setEnableRefresh(true);
        super.showLoading(isShow);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        complete();
        // Both gestures stay off until the next showLoading.
        mSrlContainer.setEnableLoadMore(false);
        mSrlContainer.setEnableRefresh(false);
    }

    @Override
    public void onErrorCode(ResultEntity entity) {
        super.onErrorCode(entity);
        complete();
    }

    /**
     * Finishes only the indicator that matches the request in flight.
     */
    private void complete() {
        if (isLoadMore) {
            mSrlContainer.finishLoadMore();
        } else {
            mSrlContainer.finishRefresh();
        }
    }

    protected abstract void getDataList();

    protected void initIntent() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        isLoadMore = true;
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        getDataList();
    }

    protected abstract RecyclerView.Adapter setAdapter();

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_all_recycleview_notoolbar;
    }

    protected void finishRefresh() {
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
