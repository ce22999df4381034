/*
 * Base list screen: a toolbar activity whose layout holds a pull-to-refresh container around a
 * RecyclerView, with the paging state kept here. Refresh and retry reset to page one and load-more
 * advances the page; each then calls the subclass's getDataList, which also runs first from
 * initData. The isLoadMore flag records which gesture is in flight, so complete() stops the
 * matching indicator on no data or on an error code. Subclasses can forbid either gesture:
 * showLoading then stops re-enabling it, while showNoData disables both.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public abstract class BaseRvActivity<T extends BasePresenter> extends BaseToolbarActivity<T> implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_list)
    public SmartRefreshLayout mSrlContainer;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    /**
     * One-based page number: it is 1 at start and after a refresh, and each load-more adds one, so
     * two load-mores give 3.
     */
    private int currentPage = 1;
    /**
     * True after a load-more and false after a refresh; it decides which indicator complete()
     * finishes.
     */
    private boolean isLoadMore;
    @Nullable
    @BindView(R.id.rl_tip)
    public RelativeLayout mRlTip;
    @Nullable
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    /**
     * When false, showLoading no longer re-enables load-more; setting it does not by itself
     * disable the gesture.
     */
    private boolean mCanEnableLoadMore = true;
    private boolean mCanEnableRefresh = true;

    @Override
    protected void initViews() {
        // Listeners and intent handling come before the adapter is built, so setAdapter can use
        // values that initIntent read.
        initListener();
        initIntent();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(setAdapter());
    }

    /**
     * Works only when the layout has rl_tip; the row is made visible and given the text.
     */
    protected void setTip(String tip) {
        if (mRlTip != null) {
            mRlTip.setVisibility(View.VISIBLE);
            mTvTip.setText(tip);
        }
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
        // Codes 2 and 3 reload from page one; super then shows the empty layout's loading state,
        // or opens login for code 4.
        if (code == 2 || code == 3) {
            refresh();
        }
        super.onRetry(code);
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mCanEnableLoadMore = enableLoadMore;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.mCanEnableRefresh = enableRefresh;
    }

    @Override
    public void showLoading(boolean isShow) {
        // Turns back on the gestures that showNoData switched off, unless the subclass forbade
        // them.
        if (mCanEnableLoadMore) {
            mSrlContainer.setEnableLoadMore(true);
        }
        if (mCanEnableRefresh) {
            mSrlContainer.setEnableRefresh(true);
        }
        super.showLoading(isShow);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        complete();
        // With nothing to show, both gestures stay off until the next showLoading.
        mSrlContainer.setEnableLoadMore(false);
        mSrlContainer.setEnableRefresh(false);
    }

    @Override
    public void onErrorCode(ResultEntity entity) {
        super.onErrorCode(entity);
        complete();
    }

    /**
     * Stops only the indicator of the request in flight, chosen by isLoadMore.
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
        // The page advances before loading; for example, from page 1 this requests page 2.
        currentPage++;
        isLoadMore = true;
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Shared by pull-to-refresh and retry.
     */
    protected void refresh() {
        currentPage = 1;
        isLoadMore = false;
        getDataList();
    }

    protected abstract RecyclerView.Adapter setAdapter();

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_all_recycleview;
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
