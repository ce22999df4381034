/*
 * Lists supply resources found by a search, taken from one of two sources. The first is a
 * serialized list of MultipleSearchAbilityEntity items in the arguments, converted to
 * MySupplyEntity. The second is SearchResOrDynamicPresenter pages filtered by group id, keyword
 * and search type. A sticky SearchResOrDynamicUpdateEvent with a matching type sets the keyword,
 * resets to page 1 and reloads. EventBus registration lasts from onResume to onDestroy.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.entity.resource.MultipleSearchAbilityEntity;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.eventbus.resource.SearchResOrDynamicUpdateEvent;
import org.zendeto.bsapp.ui.adapter.mine.MyCollectAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.resource.presenter.SearchResOrDynamicPresenter;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ViewShowCountUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResFragment extends BaseRvCacheFragment<SearchResOrDynamicPresenter> implements ILoadDataView<List<MySupplyEntity>> {

    private MyCollectAdapter mMyCollectAdapter;
    private String mSearType;
    private String keyword;
    private String mGroupId;
    private ViewShowCountUtils mViewShowCountUtils;
    private boolean hasLocalData = false;
    private List<MySupplyEntity> localList;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSearType = bundle.getString("searche_type");
            // Null when the key is absent, and passed unchanged to every search.
            mGroupId = bundle.getString("res_group_id");
            Serializable serializable = bundle.getSerializable("search_local_data");
            if (serializable != null) {
                hasLocalData = true;
                List<MultipleSearchAbilityEntity> multipleSearchAbilityEntityList = (List<MultipleSearchAbilityEntity>) serializable;
                localList = convertList(multipleSearchAbilityEntityList);
                // The adapter is switched to multiple-search mode only if it already exists;
                // setAdapter also passes hasLocalData into the adapter's constructor.
                if (mMyCollectAdapter != null) {
                    mMyCollectAdapter.setMultipleSearch(true);
                }
            }
            // With local data the list is shown at once; otherwise loading waits for a search
            // event.
            if (hasLocalData) {
                getDataList();
            }
        }
        // Show-count tracking is attached even when no arguments were given.
        mViewShowCountUtils = new ViewShowCountUtils();
        mViewShowCountUtils.recordViewShowCount(mRvList);
    }

    /**
     * Builds one MySupplyEntity per item, keeping the order; an empty list gives an empty result.
     */
    private List<MySupplyEntity> convertList(List<MultipleSearchAbilityEntity> multipleSearchContactEntityList) {
        List<MySupplyEntity> mySupplyEntityList = new ArrayList<>();

        for (MultipleSearchAbilityEntity multipleSearchAbilityEntity : multipleSearchContactEntityList) {
            mySupplyEntityList.add(new MySupplyEntity(multipleSearchAbilityEntity));
        }
        return mySupplyEntityList;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mMyCollectAdapter = new MyCollectAdapter(mContext, null, hasLocalData);

        return mMyCollectAdapter;
    }

    @Override
    protected void getDataList() {
        if (hasLocalData) {
            // Local data goes straight to the adapter, and every page
            // shows the same list.
            finishRefresh();
            finishLoadMore();
            mMyCollectAdapter.setData(localList);
        } else {
            // Sends group id, keyword, type and the current page; keyword is null until a search
            // event arrives.
            mPresenter.search(mGroupId, keyword, mSearType, getCurrentPage());
        }
    }

    @Override
    protected SearchResOrDynamicPresenter createPresenter() {
        return new SearchResOrDynamicPresenter(this);
    }

    /**
     * Replaces the rows for a first page or a refresh, while loadMoreData appends.
     */
    @Override
    public void loadData(List<MySupplyEntity> mySupplyEntityList) {
        finishRefresh();
        mMyCollectAdapter.setData(mySupplyEntityList);
    }

    @Override
    public void loadMoreData(List<MySupplyEntity> mySupplyEntityList) {
        finishLoadMore();
        mMyCollectAdapter.addData(mySupplyEntityList);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSearchData(SearchResOrDynamicUpdateEvent searchDataEvent) {
        if (searchDataEvent == null) {
            return;
        }
        // Ignored unless this fragment's type is set and equals the event's. Resetting page and
        // load-more before fetching makes the result replace the list.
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
