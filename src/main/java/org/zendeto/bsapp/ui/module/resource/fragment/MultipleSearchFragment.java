/*
 * Shows combined search results in one recycler list. A sticky search event of type "multiple"
 * stores the keyword, resets paging and asks the presenter for data. The presenter answers through
 * setMultipleData, which passes the whole result entity to the adapter and shows the empty state
 * when the adapter reports no items. Load-more is ended at once, so results come only from that
 * single request. The fragment registers on the event bus in onResume and unregisters in
 * onDestroy.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;
import org.zendeto.bsapp.eventbus.resource.SearchDataUpdateEvent;
import org.zendeto.bsapp.ui.adapter.resource.MultipleSearchAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.ui.module.resource.presenter.MultipleSearchPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IMultipleSearchView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 综合搜索
 *
 */
public class MultipleSearchFragment extends BaseRvCacheFragment<MultipleSearchPresenter> implements IMultipleSearchView {

    private MultipleSearchAdapter mMultipleSearchAdapter;
    private String keyword;
    private List<String> mTypeList = ResourceConstant.MULTIPLE_SEARCH_TYPES;

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps no recycled holders of view type 0, so rows of that type are built fresh each time
        // instead of being rebound from the pool.
        mRvList.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // 初始化adapter
        mMultipleSearchAdapter = new MultipleSearchAdapter(getActivity(), mTypeList, getChildFragmentManager());
        return mMultipleSearchAdapter;
    }

    @Override
    protected void getDataList() {
        // The keyword stays null until the first search event arrives, and it is passed on as it
        // is.
        mPresenter.getMultipleData(keyword);
    }

    @Override
    protected MultipleSearchPresenter createPresenter() {
        return new MultipleSearchPresenter(this);
    }

    @Override
    public void setMultipleData(MultipleSearchEntity multipleSearchEntity) {
        finishRefresh();
        mMultipleSearchAdapter.setMultipleSearchEntity(multipleSearchEntity);
        // A result that yields zero adapter items switches to the no-data view; otherwise the
        // adapter's content is shown.
        if (mMultipleSearchAdapter.getItemCount() < 1) {
            showNoData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no next page to fetch, so the load-more footer is simply closed.
        finishLoadMore();
    }

    /**
     * Because the subscription is sticky, the last posted search event is delivered as soon as
     * onResume registers, so a search made before this fragment was shown still loads.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSearchData(SearchDataUpdateEvent searchDataUpdateEvent) {
        // Events for other search types, or a null event, leave the current results untouched.
        if (searchDataUpdateEvent != null && "multiple".equals(searchDataUpdateEvent.getSearchType())) {
            keyword = searchDataUpdateEvent.getTextChange();
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, hence the check.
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
