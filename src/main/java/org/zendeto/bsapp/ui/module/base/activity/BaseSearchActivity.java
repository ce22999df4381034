/*
 * Base screen for a paged search list. Submitting from the keyboard or the search button, a
 * pull-to-refresh and a load-more all end in the subclass's getData, with the latest search text
 * and a page number. The text watcher keeps mTextChanged in step with the search box, and
 * currentPage and isLoadMore are the shared state that each path resets or advances. Subclasses
 * supply the adapter, the hint and getData, and call finishRefresh or finishLoadMore when a
 * request ends. isLoadMore tells them which kind of request the result belongs to.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;

public abstract class BaseSearchActivity<T extends BasePresenter> extends BaseActivity<T> implements OnRefreshListener,
        OnLoadMoreListener, TextWatcher {

    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.srl_search)
    protected SmartRefreshLayout mSrlSearch;
    @BindView(R.id.et_search)
    protected EditText mEtSearch;
    @BindView(R.id.tv_search)
    protected TextView mTvSearch;

    /**
     * This is the page passed to getData. New searches, refreshes and retries reset it to 1, and
     * each load-more adds 1, so three load-mores after a search ask for page 4.
     */
    private int currentPage = 1;// 默认第一页开始
    private boolean isLoadMore;

    /**
     * Holds the latest content of the search box and is written only by onTextChanged. It is null
     * until the text first changes, either by typing or through setTextChanged.
     */
    private String mTextChanged;

    @Override
    protected void initViews() {
        mEtSearch.setHint(setEditSearchHint());
        mRvSearch.setHasFixedSize(true);
        if (setDivide()) {
            mRvSearch.addItemDecoration(new DividerItemDecoration(this, 0));
        }
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.setAdapter(setAdapter());
        mSrlSearch.setOnRefreshListener(this);
        mSrlSearch.setOnLoadMoreListener(this);
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 新的搜索从第一页开始
                    currentPage = 1;
                    isLoadMore = false;
                    processSearch(mTextChanged);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 是否显示分割线,默认显示
     */
    protected boolean setDivide() {
        return true;
    }

    public void setTextChanged(String text) {
        // setText fires the text watcher, so mTextChanged follows the new text, but no search is
        // started.
        mEtSearch.setText(text);
    }

    protected String getSearchText() {
        return mTextChanged;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_common_search;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtil.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_search:
                currentPage = 1;
                isLoadMore = false;
                processSearch(mTextChanged);
                break;
        }
    }

    private void processSearch(String text) {
        // Blank text only shows a toast and requests nothing, while callers have already reset the
        // page to 1. Otherwise the keyboard is hidden before getData runs.
        if (StringUtils.isBlank(text)) {
            ToastUtils.showShortCenterToast(this, getString(R.string.search_no_empty));
            return;
        }
        CommonUtil.hideSoftInput(this);
        getData(text, currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh and load-more skip the blank check, so getData can receive empty or null text
        // here.
        currentPage = 1;
        isLoadMore = false;
        getData(mTextChanged, currentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage += 1;// 上拉加载，更新为下一页
        isLoadMore = true;
        getData(mTextChanged, currentPage);
    }

    @Override
    public void onRetry(int caller) {
        super.onRetry(caller);
        // Only caller values 2 and 3 restart the search from page 1; any other value gets just the
        // base handling.
        if (caller == 2 || caller == 3) {
            currentPage = 1;
            isLoadMore = false;
            getData(mTextChanged, currentPage);
        }
    }

    protected abstract void getData(String searchText, int loadDataCount);

    protected abstract String setEditSearchHint();

    protected abstract RecyclerView.Adapter setAdapter();

    protected void finishRefresh() {
        mSrlSearch.finishRefresh();
    }

    protected void finishLoadMore() {
        mSrlSearch.finishLoadMore();
    }

    public boolean isLoadMore() {
        // Returns true only after onLoadMore, until the next search, refresh or retry sets it back
        // to false.
        return isLoadMore;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mTextChanged = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
