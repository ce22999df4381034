/*
 * Lists users found by a search through SearchUserPresenter, or from a serialized list of
 * MultipleSearchContactEntity in the arguments, converted to SearchUserEntity. It listens for the
 * sticky SearchDataUpdateEvent and reloads from page 1 when the event's type matches. Results come
 * back through setUserList, which replaces the list on page 1 and appends on later pages.
 * setResList belongs to the view interface and does nothing here.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.entity.resource.MultipleSearchContactEntity;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.entity.resource.SearchUserEntity;
import org.zendeto.bsapp.eventbus.resource.SearchDataUpdateEvent;
import org.zendeto.bsapp.ui.adapter.resource.SearchUserAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.resource.presenter.SearchUserPresenter;
import org.zendeto.bsapp.ui.module.resource.view.ISearchResourceView;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseRvCacheFragment<SearchUserPresenter> implements ISearchResourceView {

    private SearchUserAdapter mSearchUserAdapter;
    private String mSearType;
    private String keyword;
    private String mGroupId;
    private boolean hasLocalData = false;
    private List<SearchUserEntity> localList;
    private boolean isMultipleSearch = false;

    @Override
    protected void initViews() {
        super.initViews();
        // Adds a divider between rows before any data is shown.
        setDivide(new DividerItemDecoration(getContext(), 0));
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // This fragment expects arguments to be set; the bundle is read directly.
        mSearType = bundle.getString("searche_type");
        mGroupId = bundle.getString("res_group_id");
        // Defaults to false when absent, and is sent with every remote search.
        isMultipleSearch = bundle.getBoolean("isMultipleSearch", false);

        Serializable serializable = bundle.getSerializable("search_local_data");
        if (serializable != null) {
            hasLocalData = true;
            List<MultipleSearchContactEntity> multipleSearchContactEntityList = (List<MultipleSearchContactEntity>) serializable;

            localList = convertList(multipleSearchContactEntityList);
        }
        // Only local data loads here; otherwise the first load waits for a search event.
        if (hasLocalData) {
            getDataList();
        }
    }

    /**
     * Builds one SearchUserEntity per contact, keeping the order; an empty list gives an empty
     * result.
     */
    private List<SearchUserEntity> convertList(List<MultipleSearchContactEntity> multipleSearchContactEntityList) {
        List<SearchUserEntity> searchUserEntityList = new ArrayList<>();

        for (MultipleSearchContactEntity multipleSearchContactEntity : multipleSearchContactEntityList) {
            searchUserEntityList.add(new SearchUserEntity(multipleSearchContactEntity));
        }
        return searchUserEntityList;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mSearchUserAdapter = new SearchUserAdapter(mContext);
        return mSearchUserAdapter;
    }

    @Override
    protected void getDataList() {
        // Local rows replace the adapter's data and both refresh and load-more are finished, so
        // every page shows the same list.
        if (hasLocalData) {
            mSearchUserAdapter.setData(localList);
            finishLoadMore();
            finishRefresh();
        } else {
            // The remote search adds the multiple-search flag to group id, keyword, type and page.
            mPresenter.search(mGroupId, keyword, mSearType, isMultipleSearch, getCurrentPage());
        }
    }

    @Override
    protected SearchUserPresenter createPresenter() {
        return new SearchUserPresenter(this);
    }

    @Override
    public void setResList(List<MySupplyEntity> mySupplyEntityList, String opeteType) {

    }

    /**
     * Page 1 always replaces the rows with whatever list arrives. Later pages append only a
     * non-empty list, so an empty final page leaves the rows as they are. opeteType is not used
     * here.
     */
    @Override
    public void setUserList(List<SearchUserEntity> searchUserEntityList, String opeteType) {
        finishLoadMore();
        finishRefresh();
        LogUtils.e(SearchUserFragment.class, "userEntities" + searchUserEntityList);
        if (getCurrentPage() == 1) {
            mSearchUserAdapter.setData(searchUserEntityList);
        } else {
            if (!ValidationUtil.isEmpty(searchUserEntityList)) {
                mSearchUserAdapter.addData(searchUserEntityList);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSearchData(SearchDataUpdateEvent searchDataEvent) {
        if (searchDataEvent == null) {
            return;
        }
        // Accepted only when this fragment's type is set and equals the event's. Resetting page
        // and load-more first makes the reply land on the page-1 branch of setUserList.
        if (!StringUtils.isEmpty(mSearType) && mSearType.equals(searchDataEvent.getSearchType())) {
            keyword = searchDataEvent.getTextChange();
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume repeats, and EventBus rejects a second registration of the same subscriber, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment stays subscribed while paused, until it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
