/*
 * Shows a paged RecyclerView of dynamics. It shows the home feed, or the feed of one group when a
 * "res_group_id" argument is supplied. getDataList picks the endpoint from mGroupId, and
 * HomeDynamicPresenter answers through loadData for page 1 or loadMoreData for later pages. Like
 * taps go from the adapter's click listener to the presenter with the row position. EventBus
 * events keep rows in step with changes made on other screens: operation updates from the detail
 * screen and share counts. The fragment registers on the bus in onResume and unregisters in
 * onDestroy, so it still receives events while paused in the background.
 */
package org.zendeto.bsapp.ui.module.dynamic.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.FinishRefreshRecommendEvent;
import org.zendeto.bsapp.ui.adapter.mine.OtherDynamicAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dynamic.presenter.HomeDynamicPresenter;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ViewShowCountUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页动态
 */

public class HomeDynamicFragment extends BaseRvCacheFragment<HomeDynamicPresenter> implements ILoadDataView<List<OtherDynamicEntity>> {


    /**
     * Built in setAdapter and used by every later callback, so those callbacks assume setAdapter
     * has already run.
     */
    private OtherDynamicAdapter mOtherDynamicAdapter;
    /**
     * Stays null when no arguments were passed, and getDataList then loads the home feed. It must
     * be set before the first getDataList call for the group feed to be requested.
     */
    private String mGroupId;
    /**
     * Bound to mRvList in initData, so the list view must exist by then.
     */
    private ViewShowCountUtils mViewShowCountUtils;

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initData() {
        mViewShowCountUtils = new ViewShowCountUtils();
        // Loads the first page right after binding the show-count helper to the list.
        mViewShowCountUtils.recordViewShowCount(mRvList);
        getDataList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves mGroupId null, which falls back to the home feed.
            mGroupId = args.getString("res_group_id");
        }
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logs the analytics event only when a drag starts, not on every scroll callback,
                // so one gesture counts once.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UmengUtils.addEvent(getContext(), "UM_scroll_home_dynamic");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        closeChangeAnimation();
        mOtherDynamicAdapter = new OtherDynamicAdapter(getActivity(), mRvList, true);
        mOtherDynamicAdapter.setOnclickListener(new OtherDynamicAdapter.OnClickListener() {

            @Override
            public void onClickLike(OtherDynamicEntity otherDynamicEntity, int position) {
                // Passes the current praise flag and the row position so the presenter can toggle
                // the like and refresh that adapter row.
                mPresenter.likeDynamic(otherDynamicEntity.getDynamicId(), otherDynamicEntity.getIsPraise(), mContext, mOtherDynamicAdapter, position);
            }
        });
        return mOtherDynamicAdapter;
    }

    @Override
    protected void getDataList() {

        // An empty or absent group id means the home feed; otherwise the group's feed is loaded
        // for the same page number.
        if (StringUtils.isEmpty(mGroupId)) {
            mPresenter.getHomeDynamicList(getCurrentPage());
        } else {
            mPresenter.getEcosphereDynamicList(getCurrentPage(), mGroupId);
        }
    }

    @Override
    protected HomeDynamicPresenter createPresenter() {
        return new HomeDynamicPresenter(this);
    }

    @Override
    public void loadData(List<OtherDynamicEntity> otherDynamicEntitys) {
        // Called only for page 1 with a non-empty result; it replaces the adapter data rather than
        // appending to it.
        finishRefresh();
        mOtherDynamicAdapter.setData(otherDynamicEntitys);
        // Tells other listeners that this refresh has finished. An empty first page goes to
        // showNoData instead and posts nothing.
        EventBus.getDefault().post(new FinishRefreshRecommendEvent());
    }

    @Override
    public void loadMoreData(List<OtherDynamicEntity> otherDynamicEntitys) {
        // Later pages are appended, even when the page is empty.
        finishLoadMore();
        mOtherDynamicAdapter.addData(otherDynamicEntitys);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDynamicOperateStatus(DynamicOperateUpdateEvent event) {
        // Delivered on the main thread because it touches the adapter; the update logic itself
        // lives in the presenter.
        mPresenter.updateDynamicFromDetail(mOtherDynamicAdapter, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ShareCountUpdateEvent event) {
        // Share events for other content types are ignored.
        if (event == null || !"dynamic".equals(event.getType())) {
            return;
        }
        // The position check skips stale positions. For example, with 5 items an event for
        // position 5 is dropped.
        if (!ValidationUtil.isEmpty(mOtherDynamicAdapter.getData()) && event.getPos() < mOtherDynamicAdapter.getData().size()) {
            OtherDynamicEntity data = mOtherDynamicAdapter.getData().get(event.getPos());
            // Bumps the count locally by one and redraws only that row instead of reloading the
            // page.
            data.setDynamicShareNumber(data.getDynamicShareNumber() + 1);
            mOtherDynamicAdapter.notifyItemChanged(event.getPos());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, so registration is guarded.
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
