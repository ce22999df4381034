/*
 * Shows a paged list of resource posts through BaseRvCacheFragment and DemandPresenter. The
 * "res_group_id" and "group_type" arguments can scope it to a group. The presenter calls back
 * through IDemandView: loadData and loadMoreData fill the DemandAdapter. The collect, share and
 * cooperate callbacks change counts on the BosumCircleEntity at a position and redraw that row.
 * Row buttons reach the presenter through initListener, and cooperation goes through a reused
 * CooperateDialog. EventBus registration starts in onResume and ends in onDestroy, so list and
 * share-count events also arrive while the fragment is paused.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.FinishRefreshRecommendEvent;
import org.zendeto.bsapp.eventbus.resource.RecommendListUpdateEvent;
import org.zendeto.bsapp.ui.adapter.resource.DemandAdapter;
import org.zendeto.bsapp.ui.adapter.resource.listener.ResButtonClickListenter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.DemandPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IDemandView;
import org.zendeto.bsapp.ui.module.shop.activity.ShopActivity;
import org.zendeto.bsapp.ui.widget.dialog.CooperateDialog;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ViewShowCountUtils;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemandFragment extends BaseRvCacheFragment<DemandPresenter> implements IDemandView {

    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;
    private DemandAdapter mDemandAdapter;
    private CooperateDialog mCooperateDialog;
    /**
     * Both stay null without arguments; a non-empty group id turns on the stats header and the
     * taller status bar strip.
     */
    private String mGroupId = null;
    private String mType = null;
    /**
     * Tracks how often rows of mRvList are shown; set up once in initViews.
     */
    private ViewShowCountUtils mViewShowCountUtils;

    @Override
    protected DemandPresenter createPresenter() {
        return new DemandPresenter(this);
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        Bundle bundle = getArguments();

        if (bundle != null) {
            mGroupId = bundle.getString("res_group_id");
            mType = bundle.getString("group_type");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Inside a group, the strip under the status bar takes the main color and a height of 10dp
        // converted to pixels.
        if (!StringUtils.isEmpty(mGroupId)) {
            mStatusBarFix.setBackgroundResource(R.color.main_color);
            mStatusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(mContext, 10.0F)));
        }

        closeChangeAnimation();

        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Logged once when a drag starts, not on every scrolled frame.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UmengUtils.addEvent(getContext(), "UM_scroll_home_res");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mViewShowCountUtils = new ViewShowCountUtils();
        mViewShowCountUtils.recordViewShowCount(mRvList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the advert on top of whatever data the base class loads.
        mPresenter.getAdv(mContext);
    }

    private void getHead() {
        //生态圈的不需要数据头部
        if (!"ECOSPHERE_GROUP".equals(mType) && StringUtils.isNotEmpty(mGroupId)) {
            mPresenter.getCooperateStat(mDemandAdapter, mGroupId);
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        if (!"ECOSPHERE_GROUP".equals(mType) && !StringUtils.isEmpty(mGroupId)) {
            mDemandAdapter = new DemandAdapter(getActivity(), mGroupId, false);
        } else {
            mDemandAdapter = new DemandAdapter(getActivity(), mGroupId, false);
        }

        // The listener is attached as soon as the adapter exists, so row buttons work from the
        // first bind.
        initListener();
        return mDemandAdapter;
    }

    @Override
    protected void getDataList() {
        getHead();
        // The last flag is true only for the ecosphere group; mGroupId is passed as is, including
        // null.
        if ("ECOSPHERE_GROUP".equals(mType)) {
            mPresenter.getDemandList(getCurrentPage(), mGroupId, true);
        } else {
            mPresenter.getDemandList(getCurrentPage(), mGroupId, false);
        }
    }

    @Override
    public void showNoData() {
        super.showNoData();
    }

    private void initListener() {
        mDemandAdapter.setResButtonClickListener(new ResButtonClickListenter() {
            @Override
            public void setClickCollect(BosumCircleEntity bosumCircleEntity, String isCollect, int position, String resourceId) {
                // Position and resource id go through so collectResourceSuccessful can find and
                // update the row.
                mPresenter.collectResource(resourceId, isCollect, position);
            }

            @Override
            public void setClickShare(int position, BosumCircleEntity bosumCircleEntity) {
                mPresenter.share(getContext(), position, bosumCircleEntity);
            }

            @Override
            public void setClickHand(int position, BosumCircleEntity bosumCircleEntity) {
                // Created once and reused. The sure-click listener is replaced on each tap, so it
                // always uses the entity and position of the latest row.
                if (mCooperateDialog == null) {
                    mCooperateDialog = new CooperateDialog(mContext);
                }

                mCooperateDialog.show();
                mCooperateDialog.setData(bosumCircleEntity);
                mCooperateDialog.setSureClickListener(new CooperateDialog.OnSureClickListener() {
                    @Override
                    public void onSureClick(String cooperateReason) {
                        mPresenter.cooperateResource(bosumCircleEntity.getResourceId(), cooperateReason, position);
                    }
                });
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_demand;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).isOperateDrawerlayout(false);
        }
    }

    @OnClick(R.id.iv_brc_shop)
    public void onBrcShop() {
        IntentUtil.showIntent(mContext, ShopActivity.class);
    }

    @Override
    public void loadData(List<Object> data) {
        finishRefresh();

        // Without a header, the page simply replaces the list.
        if ("ECOSPHERE_GROUP".equals(mType) || StringUtils.isEmpty(mGroupId)) {
            mDemandAdapter.setData(data);
        } else {
            //先处理资源头的数据，被数据之前才能加载数据
            if (ValidationUtil.isEmpty(mDemandAdapter.getData())) {
                mDemandAdapter.setData(data);
            } else {
                mDemandAdapter.setData(1, data);
            }
        }
        // Tells other listeners that the refresh has finished.
        EventBus.getDefault().post(new FinishRefreshRecommendEvent());
    }

    @Override
    public void showShop(boolean isShow) {
    }

    @Override
    public void loadMoreData(List<Object> data) {
        finishLoadMore();
        mDemandAdapter.addData(data);
    }

    @Override
    public void collectResourceSuccessful(String isCollect, int position, String message) {
        // The position can be stale if the list was reloaded since the request, so it is checked
        // against the current size.
        if (position < mDemandAdapter.getData().size()) {
            Object object = mDemandAdapter.getData().get(position);

            if (object instanceof BosumCircleEntity) {
                BosumCircleEntity recommendEntity = (BosumCircleEntity) object;

                //收藏状态发生改变
                if (!isCollect.equals(recommendEntity.getIsCollect())) {
                    recommendEntity.setIsCollect(isCollect);
                    recommendEntity.setCollectTotal("Y".equals(isCollect) ? recommendEntity.getCollectTotal() + 1 : recommendEntity.getCollectTotal() - 1);
                    mDemandAdapter.notifyItemChanged(position);
                    ToastUtils.showShortCenterToast(mContext, message);
                }
            }
        }
    }

    @Override
    public void shareRecordSuccessful(int position) {
        if (position < mDemandAdapter.getData().size()) {
            Object object = mDemandAdapter.getData().get(position);

            if (object instanceof BosumCircleEntity) {
                BosumCircleEntity recommendEntity = (BosumCircleEntity) object;
                // Also reached from updateShareCount, so each event or reply adds exactly one.
                recommendEntity.setShareTotal(recommendEntity.getShareTotal() + 1);
                mDemandAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void cooperateSuccessful(int position) {

        ToastUtils.showShortCenterToast(mContext, getString(R.string.cooperate_successful));

        // The tip popup is requested before the position check, so it appears even if the row is
        // gone.
        TipPopwindowManager.instance.showCenterPop(mContext, "tip_to_cooperate_fragment",
                mRvList, mContext.getString(R.string.tip_to_coop_fragment),
                4, 0, UIUtil.getScreenWidth(mContext) / 5, 0);
        if (position < mDemandAdapter.getData().size()) {
            Object object = mDemandAdapter.getData().get(position);
            if (object instanceof BosumCircleEntity) {
                BosumCircleEntity recommendEntity = (BosumCircleEntity) object;
                recommendEntity.setAbutTotal(recommendEntity.getAbutTotal() + 1);
                mDemandAdapter.notifyItemChanged(position);
                // The dialog is dismissed only when the row is still an entity at that position.
                mCooperateDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(RecommendListUpdateEvent event) {
        if (event == null) {
            return;
        }

        int position = event.getPosition();

        //列表暂时没有数据时，不处理
        if (ValidationUtil.isEmpty(mDemandAdapter.getData())) {
            return;
        }

        // Replaces the whole entity with the one from the event, only when the position is in
        // range.
        if (mDemandAdapter.getData().size() > position) {
            mDemandAdapter.getData().set(position, event.getRecommendEntity());
            mDemandAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ShareCountUpdateEvent event) {
        // Only "resource" share events with a non-negative position reach the list.
        if (event == null || !"resource".equals(event.getType()) || event.getPos() < 0) {
            return;
        }
        shareRecordSuccessful(event.getPos());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here, not in onPause, keeps events flowing while the fragment is hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
