/*
 * Lists dynamic posts found by a search, taken from one of two sources. The first is a serialized
 * list in the arguments, converted once to OtherDynamicEntity. The second is pages fetched by
 * SearchResOrDynamicPresenter for the keyword and search type. The keyword arrives only through a
 * sticky SearchResOrDynamicUpdateEvent whose type matches this fragment's, and each such event
 * resets paging and reloads. EventBus registration lasts from onResume to onDestroy, so a sticky
 * event posted earlier is delivered on the first resume. Like, operate-status and share changes
 * are applied in place to the adapter's rows.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchDynamicEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.SearchResOrDynamicUpdateEvent;
import org.zendeto.bsapp.ui.adapter.mine.OtherDynamicAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.resource.presenter.SearchResOrDynamicPresenter;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ViewShowCountUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDynamicFragment extends BaseRvCacheFragment<SearchResOrDynamicPresenter> implements ILoadDataView<List<OtherDynamicEntity>> {


    private OtherDynamicAdapter mOtherDynamicAdapter;
    private String mSearType;
    private String keyword;
    private ViewShowCountUtils mViewShowCountUtils;
    /**
     * Set once in initData when local data is present. While it is true, every load shows
     * localList and the presenter is never asked to search.
     */
    private boolean hasLocalData = false;
    private List<OtherDynamicEntity> localList;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, mSearType stays null and no search event is ever accepted.
            mSearType = bundle.getString("searche_type");
            Serializable serializable = bundle.getSerializable("search_local_data");
            if (serializable != null) {
                hasLocalData = true;
                // Unchecked cast: the list is taken to hold MultipleSearchDynamicEntity items.
                List<MultipleSearchDynamicEntity> multipleSearchDynamicEntityList = (List<MultipleSearchDynamicEntity>) serializable;
                localList = convertList(multipleSearchDynamicEntityList);
            }
        }
        mViewShowCountUtils = new ViewShowCountUtils();
        mViewShowCountUtils.recordViewShowCount(mRvList);
        // Without local data nothing loads here, and the first load waits for a matching search
        // event.
        if (hasLocalData) {
            getDataList();
        }

    }

    /**
     * Builds one OtherDynamicEntity per search item, keeping the order; an empty input gives an
     * empty list.
     */
    private List<OtherDynamicEntity> convertList(List<MultipleSearchDynamicEntity> multipleSearchDynamicEntityList) {
        List<OtherDynamicEntity> dynamicEntityList = new ArrayList<>();

        for (MultipleSearchDynamicEntity multipleSearchDynamicEntity : multipleSearchDynamicEntityList) {
            dynamicEntityList.add(new OtherDynamicEntity(multipleSearchDynamicEntity));
        }
        return dynamicEntityList;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        closeChangeAnimation();
        mOtherDynamicAdapter = new OtherDynamicAdapter(getActivity(), mRvList, false, true);
        mOtherDynamicAdapter.setOnclickListener(new OtherDynamicAdapter.OnClickListener() {
            @Override
            public void onClickLike(OtherDynamicEntity dynamicEntity, int pos) {
                // Passes the current praise state, the adapter and the row position, so the
                // presenter has what it needs to update that row.
                mPresenter.likeDynamic(dynamicEntity.getDynamicId(), dynamicEntity.getIsPraise(), mContext, mOtherDynamicAdapter, pos);
            }
        });
        return mOtherDynamicAdapter;
    }

    @Override
    protected void getDataList() {
        // The local path replaces the whole list and ends load-more at once, so paging never
        // appends. The remote path sends the current page along with keyword, which stays null
        // until a search event arrives.
        if (hasLocalData) {
            loadData(localList);
            finishLoadMore();
        } else {
            mPresenter.search(null, keyword, mSearType, getCurrentPage());
        }
    }

    @Override
    protected SearchResOrDynamicPresenter createPresenter() {
        return new SearchResOrDynamicPresenter(this);
    }


    @Override
    public void loadData(List<OtherDynamicEntity> dynamicEntityList) {
        finishRefresh();
        mOtherDynamicAdapter.setData(dynamicEntityList);
    }

    @Override
    public void loadMoreData(List<OtherDynamicEntity> dynamicEntityList) {
        finishLoadMore();
        mOtherDynamicAdapter.addData(dynamicEntityList);
    }

    @Override
    public void showNoData() {
        // Only page 1 shows the empty state and empties the adapter.
        if (getCurrentPage() == 1) {
            super.showNoData();
            loadData(new ArrayList());
        } else {
            // On later pages the rows already shown stay, and only load-more is finished.
            finishLoadMore();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSearchData(SearchResOrDynamicUpdateEvent searchDataEvent) {
        if (searchDataEvent == null) {
            return;
        }
        // Accepted only when this fragment's type is set and equals the event's. Page and
        // load-more are reset before fetching, so the results go through loadData and replace the
        // rows instead of being appended.
        if (!StringUtils.isEmpty(mSearType) && mSearType.equals(searchDataEvent.getSearchType())) {
            keyword = searchDataEvent.getTextChange();
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }

    /**
     * 更新动态的操作状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDynamicOperateStatus(DynamicOperateUpdateEvent dynamicEvent) {
        mPresenter.updateDynamicFromDetail(mOtherDynamicAdapter, dynamicEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ShareCountUpdateEvent event) {
        // Share events for any type other than "dynamic" are ignored.
        if (event == null || !"dynamic".equals(event.getType())) {
            return;
        }

        // Checks the position against the current list; with three rows, an event at position 3 or
        // higher is dropped.
        if (ValidationUtil.isEmpty(mOtherDynamicAdapter.getData()) || event.getPos() >= mOtherDynamicAdapter.getData().size()) {
            return;
        }
        OtherDynamicEntity dynamicEntity = mOtherDynamicAdapter.getData().get(event.getPos());
        // Adds one to the local count and redraws only that row; nothing is fetched again.
        dynamicEntity.setDynamicShareNumber(dynamicEntity.getDynamicShareNumber() + 1);
        mOtherDynamicAdapter.notifyItemChanged(event.getPos());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because it unregisters only here, the fragment keeps receiving events while it is
        // paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
