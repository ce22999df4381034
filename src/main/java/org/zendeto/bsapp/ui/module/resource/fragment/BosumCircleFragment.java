/*
 * Shows recommended items as a vertical RecyclerView that snaps one item per fling, with
 * pull-to-refresh and load-more, fetching pages through the presenter and filling the adapter in
 * loadData and loadMoreData. Item actions go from the adapter listener to the presenter, and its
 * success callbacks update the entity at the reported position and redraw that row. EventBus
 * events from other screens patch counts or restart loading from page 1; the fragment registers in
 * onResume and unregisters in onDestroy. The shop icon animation starts on the first resume, is
 * paused when the page is hidden, and ends in onStop.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.FinishRefreshRecommendEvent;
import org.zendeto.bsapp.eventbus.resource.RecommendListUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.RefreshRecommendDataEvent;
import org.zendeto.bsapp.ui.adapter.resource.BosumCircleAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseCacheFragment;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.BosumCirclePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IBosumCircleView;
import org.zendeto.bsapp.ui.module.shop.activity.ShopActivity;
import org.zendeto.bsapp.ui.widget.dialog.CooperateDialog;
import org.zendeto.bsapp.util.AnimatorUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ScrollCalculatorHelper;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ViewShowCountUtils;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 博商圈
 */
public class BosumCircleFragment extends BaseCacheFragment<BosumCirclePresenter> implements IBosumCircleView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by BosumCircleFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;

    /**
     * Holds the list whose positions every callback below indexes into, so a position is only
     * valid until the next setData or addData.
     */
    private BosumCircleAdapter mBosumCircleAdapter;
    /**
     * 1-based page sent to getRecommendList; refresh resets it to 1 and each load-more adds one,
     * so two load-mores after a refresh request page 3.
     */
    private int currentPage = 1;
    /**
     * Created on the first cooperate click and reused; cooperateSuccessful dismisses it.
     */
    private CooperateDialog mCooperateDialog;
    private ViewShowCountUtils mViewShowCountUtils;
    /**
     * Created on the first onResume, once the shop icon is bound.
     */
    private ObjectAnimator shopAnimator;
    /**
     * Static, so it is shared by every instance, and the removeCallbacksAndMessages(null) call in
     * onDestroy drops pending posts from all of them.
     */
    private static Handler mHandler = new Handler();
    /**
     * Becomes true when the first onResume starts the animation; setUserVisibleHint only restarts
     * the animation after that, which also ensures shopAnimator exists there.
     */
    private boolean resumed = false;

    @Override
    protected BosumCirclePresenter createPresenter() {
        return new BosumCirclePresenter(this);
    }

    @Override
    protected void initViews() {

        // The list no longer dispatches nested scroll events to its parents.
        mRvList.setNestedScrollingEnabled(false);
        // Makes each fling settle on exactly one item, so the vertical list pages item by item.
        PagerSnapHelper mSnapHelper = new PagerSnapHelper() {

            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                              int velocityY) {
                UmengUtils.addEvent(mContext, "UM_scroll_home_circle");
                // Zero-based, so 9 is the tenth item; the tip key counts it as 10.
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (targetSnapPosition == 9) {
                    TipPopwindowManager.instance.showPopwindow(mContext, 0, "tip_slide_10_res", mRvList, mContext.getString(R.string.tip_republish_resourse));
                }
                // The guide step defaults to 1; only at step 2 does a fling stop the host's
                // animation and start the left-slide hint 1500 ms later. Both casts require the
                // host activity to be MainActivity.
                Integer showGuideStepRes = (Integer) SharePreferenceUtil.get(mContext, "show_guide_step", Integer.valueOf(1));
                if (showGuideStepRes.intValue() == 2) {
                    ((MainActivity) getActivity()).stopAnimation();
                    // Posted on the shared handler so onDestroy can cancel it while it is still
                    // pending.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ((MainActivity) getActivity()).startAnimation(R.drawable.anim_home_slide_left, mContext.getString(R.string.left_slide_tip), 2);
                        }
                    }, 1500);
                }

                return targetSnapPosition;
            }

            @Nullable
            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                return super.findSnapView(layoutManager);
            }
        };
        mSnapHelper.attachToRecyclerView(mRvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        mBosumCircleAdapter = new BosumCircleAdapter(getActivity());
        mRvList.setAdapter(mBosumCircleAdapter);
        mSrlList.setOnLoadMoreListener(this);
        mSrlList.setOnRefreshListener(this);
        ((DefaultItemAnimator) mRvList.getItemAnimator()).setSupportsChangeAnimations(false);
        initListener();
        mViewShowCountUtils = new ViewShowCountUtils();
        mViewShowCountUtils.recordViewShowCount(mRvList);
        int screenHeight = CommonUtil.getScreenHeight(mContext);
        // Built with the video player view id and the values 100 and screenHeight - 100; on a 1920
        // px screen these are 100 and 1820.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, 100, screenHeight - 100);
        initScrollListener(mRvList);
    }

    /**
     * Set in initViews before initScrollListener, which reads it on every scroll event.
     */
    ScrollCalculatorHelper scrollCalculatorHelper;

    private void initScrollListener(RecyclerView rvList) {
        // Relies on the LinearLayoutManager set in initViews before this call.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The visible count is inclusive: first 3 and last 4 give 2 items.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem + 1);
            }
        });

    }

    private void initListener() {
        mBosumCircleAdapter.setOnClickListener(new BosumCircleAdapter.OnClickListener() {

            @Override
            public void setClickCollect(BosumCircleEntity bosumCircleEntity, String isCollect, int pos, String resourseId) {
                mPresenter.getSimilarList(bosumCircleEntity.getResourceId(), bosumCircleEntity.getContactId());
                mPresenter.collectResource(resourseId, isCollect, pos);
            }

            @Override
            public void setClickFavour(BosumCircleEntity bosumCircleEntity, String isPraise, int typeDynamic, String resourseId) {
                mPresenter.favourDynamic(typeDynamic, resourseId, isPraise);
            }

            @Override
            public void setClickAttent(BosumCircleEntity bosumCircleEntity, int position) {
                mPresenter.follow(bosumCircleEntity.getContactId(), bosumCircleEntity.getIsAttention(), position);
            }

            @Override
            public void setClickShare(int position, BosumCircleEntity bosumCircleEntity) {
                mPresenter.share(mContext, position, bosumCircleEntity);
            }

            @Override
            public void setClickHand(int position, final BosumCircleEntity bosumCircleEntity) {
                mPresenter.getSimilarList(bosumCircleEntity.getResourceId(), bosumCircleEntity.getContactId());
                if (mCooperateDialog == null) {
                    mCooperateDialog = new CooperateDialog(mContext);
                }
                mCooperateDialog.show();
                mCooperateDialog.setData(bosumCircleEntity);
                mCooperateDialog.setSureClickListener(new CooperateDialog.OnSureClickListener() {

                    @Override
                    public void onSureClick(String content) {
                        mPresenter.cooperateResource(bosumCircleEntity.getResourceId(), content, position);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the page, and registering an already registered
        // subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A repeat count of 1 plays the animation twice per start.
        if (shopAnimator == null) {
            shopAnimator = AnimatorUtils.tada(iv_brc_shop);
            shopAnimator.setRepeatCount(1);
        }
        // Later resumes leave the animation alone; setUserVisibleHint restarts it when the page
        // becomes visible.
        if (!resumed) {
            shopAnimator.start();
            resumed = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The else branch also runs when visible but not yet resumed; the null check covers a hint
        // that arrives before the first onResume.
        if (isVisibleToUser && resumed) {
            shopAnimator.start();
        } else {
            if (shopAnimator != null) {
                shopAnimator.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shopAnimator != null) {
            shopAnimator.end();
        }
    }

    @OnClick(R.id.iv_brc_shop)
    public void onBrcShop() {
        IntentUtil.showIntent(mContext, ShopActivity.class);
    }

    @Override
    protected void initData() {
        super.initData();
        getDataList();
        mPresenter.getAdv(mContext);
        mPresenter.getShowShop();
    }

    @Override
    public void loadData(List<BosumCircleEntity> result) {
        // 停止
        EventBus.getDefault().post(new FinishRefreshRecommendEvent());
        mSrlList.finishRefresh();
        // A null result skips the scroll but is still passed to setData.
        if (result != null)
            mRvList.scrollToPosition(0);
        mBosumCircleAdapter.setData(result);
    }

    @Override
    public void loadMoreData(List<BosumCircleEntity> result) {
        mSrlList.finishLoadMore();
        mBosumCircleAdapter.addData(result);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_bosum_circle;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After page 1, the first load-more requests page 2.
        currentPage++;
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reply comes through loadData, which replaces the list.
        currentPage = 1;
        getDataList();
    }

    private void getDataList() {
        mPresenter.getRecommendList(currentPage);
    }

    @Override
    public void collectResourceSuccessful(String isCollect, int pos, String msg) {
        // Ignores positions past the current list, and changes nothing when the status already
        // matches, so a repeated reply does not count twice. With a collect total of 5, "Y" gives
        // 6 and any other value gives 4.
        if (mBosumCircleAdapter.getData().size() > pos) {
            BosumCircleEntity bosumCircleEntity = mBosumCircleAdapter.getData().get(pos);
            if (!isCollect.equals(bosumCircleEntity.getIsCollect())) {
                bosumCircleEntity.setIsCollect(isCollect);
                bosumCircleEntity.setCollectTotal(
                        "Y".equals(isCollect) ? bosumCircleEntity.getCollectTotal() + 1 : bosumCircleEntity.getCollectTotal() - 1);
                mBosumCircleAdapter.notifyItemChanged(pos);
                ToastUtils.showShortCenterToast(mContext, msg);
            }
        }

    }

    @Override
    public void shareRecordSuccessful(int position, String type) {
        // Out-of-range positions are ignored. "resource" raises shareTotal, "dynamic" raises
        // dynamicShareNumber, and any other type only redraws the row.
        if (position < 0 || mBosumCircleAdapter.getData().size() <= position) {
            return;
        }
        BosumCircleEntity bosumCircleEntity = mBosumCircleAdapter.getData().get(position);
        if ("resource".equals(type)) {
            bosumCircleEntity.setShareTotal(bosumCircleEntity.getShareTotal() + 1);
        } else if ("dynamic".equals(type)) {
            bosumCircleEntity.setDynamicShareNumber(bosumCircleEntity.getDynamicShareNumber() + 1);
        }
        mBosumCircleAdapter.notifyItemChanged(position);
    }

    @Override
    public void cooperateSuccessful(int pos) {
        // Expects pos to be in range and the dialog to exist, which holds when the reply follows a
        // confirm from setClickHand.
        ToastUtils.showShortCenterToast(mContext, getString(R.string.cooperate_successful));
        TipPopwindowManager.instance.showCenterRightPop(mContext, "tip_to_cooperate_fragment", mRvList, mContext.getString(R.string.tip_to_coop_fragment), 4, 2);
        BosumCircleEntity bosumCircleEntity = mBosumCircleAdapter.getData().get(pos);
        bosumCircleEntity.setAbutTotal(bosumCircleEntity.getAbutTotal() + 1);
        mBosumCircleAdapter.notifyItemChanged(pos);
        mCooperateDialog.dismiss();
    }

    @Override
    public void LikeDynamicCallback(String isPraise, String msg, int pos) {
        // The presenter updates the entity and row; the toast only shows when the like status
        // actually changes.
        if (mBosumCircleAdapter.getData().size() > pos) {
            BosumCircleEntity item = mBosumCircleAdapter.getData().get(pos);
            if (!isPraise.equals(item.getIsPraise())) {
                mPresenter.updateLikeStatus(isPraise, pos, item, mBosumCircleAdapter);
                ToastUtils.showShortCenterToast(mContext, msg);
            }
        }
    }

    @Override
    public void followCallback(String isAttention, String msg, int pos) {
        if (ValidationUtil.isEmpty(mBosumCircleAdapter.getData())) {
            return;
        }
        if (mBosumCircleAdapter.getData().size() > pos) {
            BosumCircleEntity bosumCircleEntity = mBosumCircleAdapter.getData().get(pos);
            // The presenter gets the contact id and the whole adapter, not the position. The toast
            // depends on the entity's attention status after this call.
            mPresenter.updateFollowStatus(isAttention, bosumCircleEntity.getContactId(), mBosumCircleAdapter);
            if (!isAttention.equals(bosumCircleEntity.getIsAttention())) {
                ToastUtils.showShortCenterToast(mContext, msg);
            }
        }
    }

    /**
     * showShop sets this to GONE, which also removes its space from the layout.
     */
    @BindView(R.id.iv_brc_shop)
    ImageView iv_brc_shop;

    @Override
    public void showShop(boolean show) {
        iv_brc_shop.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 从详情页返回的信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateResData(RecommendListUpdateEvent event) {
        // The event position must still point at the same resource; the resourceId check skips
        // items that moved after a refresh. Only the collect status, the collect, share and
        // cooperate totals are copied.
        if (event == null) {
            return;
        }
        int position = event.getPosition();
        if (ValidationUtil.isEmpty(mBosumCircleAdapter.getData()) || event.getRecommendEntity() == null) {
            return;
        }
        if (mBosumCircleAdapter.getData().size() > position) {
            BosumCircleEntity item = mBosumCircleAdapter.getData().get(position);
            BosumCircleEntity data = event.getRecommendEntity();
            // 判断是否为同样的数据，是才做处理
            if (!ValidationUtil.isEmpty(item) && item.getResourceId().equals(event.getRecommendEntity().getResourceId())) {
                item.setIsCollect(data.getIsCollect());
                item.setCollectTotal(data.getCollectTotal());
                item.setShareTotal(data.getShareTotal());
                item.setAbutTotal(data.getAbutTotal());
                mBosumCircleAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 刷新分享的记录
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ShareCountUpdateEvent event) {
        if (event == null) {
            return;
        }
        // Ignores events while the list is empty; shareRecordSuccessful also checks the bounds.
        if (ValidationUtil.isEmpty(mBosumCircleAdapter.getData()) || event == null) {
            return;
        }
        shareRecordSuccessful(event.getPos(), event.getType());
    }

    /**
     * 动态详情页回来更新操作信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDynamicOperateStatus(DynamicOperateUpdateEvent event) {
        mPresenter.updateDynamicFromDetail(mBosumCircleAdapter, event);
    }
    /**
     * 刷新推荐列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshRecommendDataEvent event) {
        // Closes any open refresh or load-more indicator before reloading from page 1.
        mSrlList.finishLoadMore();
        mSrlList.finishRefresh();
        currentPage = 1;
        getDataList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching the destroyed fragment, and clears the handler so
        // the delayed guide runnable cannot call getActivity afterwards.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
