/*
 * Paged list of MySupplyEntity resources: either the user's own collection or another contact's
 * resources, chosen by the is_my_collect argument. initData reads the arguments, resets to page 1,
 * runs the base setup with pull-to-refresh turned off, and starts view-show counting on the list.
 * getDataList asks the presenter for the page of the chosen mode, and loadData or loadMoreData
 * replaces or appends the adapter data. Resource-deleted and update-mine events on EventBus
 * restart the list from page 1.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.eventbus.mine.UpdateMineEvent;
import org.zendeto.bsapp.eventbus.resource.ResourceDeleteEvent;
import org.zendeto.bsapp.ui.adapter.mine.MyCollectAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.MyCollectPresenter;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ViewShowCountUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏, 他人的资源列表
 */
public class CollectFragment extends BaseRvFragment<MyCollectPresenter> implements ILoadDataView<List<MySupplyEntity>> {

    private MyCollectAdapter mMyCollectAdapter;
    /**
     * Defaults to true, so a fragment started without arguments shows the user's own collection.
     */
    private boolean mIsMyCollect = true;
    /**
     * Used only when showing another contact's resources.
     */
    private String mContactId;
    private ViewShowCountUtils mViewShowCountUtils;

    @Override
    protected MyCollectPresenter createPresenter() {
        return new MyCollectPresenter(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsMyCollect = bundle.getBoolean("is_my_collect", true);
            mContactId = bundle.getString("contact_id");
        }
        // The page is set before super.initData, so any loading done by the base setup starts from
        // page 1.
        setCurrentPage(1);
        super.initData();
        // Pull-to-refresh is turned off after the base setup; the two EventBus handlers below
        // reload the list from page 1 instead.
        mSrlContainer.setEnableRefresh(false);
        mViewShowCountUtils = new ViewShowCountUtils();
        mViewShowCountUtils.recordViewShowCount(mRvList);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter starts with null data and gets filled by loadData and loadMoreData.
        mMyCollectAdapter = new MyCollectAdapter(mContext, null);
        return mMyCollectAdapter;
    }

    @Override
    protected void getDataList() {
        if (mIsMyCollect) {
            mPresenter.getMyCollect(getCurrentPage());
        } else {
            // In other-contact mode with no contact id, nothing is requested at all, so the list
            // stays as it is.
            if(!StringUtils.isEmpty(mContactId)) {
                mPresenter.getOtherResourceList(mContactId, getCurrentPage());
            }
        }
    }

    @Override
    public void loadData(List<MySupplyEntity> responseEntity) {
        finishRefresh();
        mMyCollectAdapter.setData(responseEntity);
    }

    @Override
    public void loadMoreData(List<MySupplyEntity> responseEntity) {
        finishLoadMore();
        mMyCollectAdapter.addData(responseEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteResourceCallback(ResourceDeleteEvent event) {
        // Resets to page 1 and clears the load-more state before fetching again, so the list
        // reloads from its first page.
        setCurrentPage(1);
        setIsLoadMore(false);
        getDataList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateMineEvent event) {
        setCurrentPage(1);
        setIsLoadMore(false);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard stops repeated resumes from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering happens only on destroy, so a paused fragment still gets delete and update
        // events.
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
