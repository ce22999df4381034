/*
 * Paged list of AngelKingEntity items for one group, in one of two modes set by the mineReceived
 * flag. The base list fragment calls setAdapter and getDataList. The presenter builds the adapter
 * and fetches pages, then calls back loadData, which replaces the adapter data, or loadMoreData,
 * which appends to it. While the fragment is registered on EventBus, a RefreshAngelKingEvent
 * reloads only the list in non-received mode. giveUpSuccess shows a toast and then reloads.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.mine.AngelKingEntity;
import org.zendeto.bsapp.eventbus.mine.RefreshAngelKingEvent;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.mine.presenter.AngelKingListPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IAngelKingListView;
import org.zendeto.bsapp.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AngelKingListFragment extends BaseRvFragment<AngelKingListPresenter> implements IAngelKingListView {

    private String mGroupId;
    private RevBaseAdapter_2 mAdapter;
    /**
     * Without arguments this stays false, so the fragment behaves as the non-received list.
     */
    private boolean mIsReceived = false;

    public static AngelKingListFragment newInstance(String angelId, boolean isMineReceived) {
        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", angelId);
        bundle.putBoolean("mineReceived", isMineReceived);
        AngelKingListFragment fragment = new AngelKingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AngelKingListPresenter createPresenter() {
        return new AngelKingListPresenter(this);
    }

    @Override
    protected void initIntent() {
        // When no arguments are set, mGroupId stays null and both the adapter and the requests get
        // a null group.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getString("res_group_id");
            mIsReceived = bundle.getBoolean("mineReceived");
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The presenter builds the adapter, so the mode and group id read in initIntent are passed
        // in here.
        mAdapter = mPresenter.getAdapter(mContext, mIsReceived, mGroupId);
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        // The mode flag goes with every page request, so the two lists under the same group fetch
        // separately.
        mPresenter.getAngelKingList(mGroupId, mIsReceived, getCurrentPage());
    }

    @Override
    public void loadData(List<AngelKingEntity> responseEntity) {
        finishRefresh();
        mAdapter.setData(responseEntity);
    }

    @Override
    public void loadMoreData(List<AngelKingEntity> responseEntity) {
        finishLoadMore();
        mAdapter.addData(responseEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshAngelKingEvent event) {
        // Only the list created with false reacts; the list created with true ignores this event.
        if (!mIsReceived) {
            refresh();
        }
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
        // Unregistering happens only on destroy, so a paused fragment, or one hidden by
        // AngelKingFragment, still gets refresh events.
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void giveUpSuccess() {
        ToastUtils.showShortCenterToast("操作成功");
        refresh();
    }
}
