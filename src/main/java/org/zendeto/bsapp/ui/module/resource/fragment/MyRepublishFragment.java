/*
 * Lists the user's published entries page by page. initViews starts at page 1, and getDataList
 * asks the presenter for whatever page is current. The presenter answers with loadData, which
 * replaces the list, or loadMoreData, which appends a page. A status-update event or a delete
 * event reloads the list from page 1. Event handling is active between onResume and onDestroy.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.eventbus.resource.MyRepublishStatusUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.ResourceDeleteEvent;
import org.zendeto.bsapp.ui.adapter.resource.MyRepublishAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.resource.presenter.MyPublishPresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:我的发布
 *
 */

public class MyRepublishFragment extends BaseRvFragment<MyPublishPresenter> implements ILoadDataView<List<MyPublishEntity>> {
    private MyRepublishAdapter mMyRepublishAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setCurrentPage(1);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // 初始化adapter
        mMyRepublishAdapter = new MyRepublishAdapter(getActivity(), null);
        // The adapter is created with a null list and is filled by the first loadData call.
        return mMyRepublishAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getMyRepublishList(getCurrentPage());
    }

    @Override
    protected MyPublishPresenter createPresenter() {
        return new MyPublishPresenter(this);
    }

    @Override
    public void loadData(List<MyPublishEntity> myPublishEntityList) {
        finishRefresh();
        // Replaces the whole list, so a reload from page 1 drops any pages appended earlier.
        mMyRepublishAdapter.setData(myPublishEntityList);
    }

    @Override
    public void loadMoreData(List<MyPublishEntity> data) {
        finishLoadMore();
        // Appends the next page below the entries already shown.
        mMyRepublishAdapter.addData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MyRepublishStatusUpdateEvent eventBusEvent) {
        // Any status change restarts from page 1 so the list shows fresh data instead of stale
        // appended pages.
        setCurrentPage(1);
        getDataList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteResourceCallback(ResourceDeleteEvent eventBusEvent) {
        // After a delete, reloading from page 1 removes the deleted entry from view.
        setCurrentPage(1);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is checked because onResume can run many times, and EventBus rejects a
        // second registration.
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
