/*
 * Lists a contact's dynamics page by page. It shows the signed-in user's own dynamics when
 * is_my_dynamic is true or absent, and otherwise the dynamics of the contact_id argument.
 * initViews decides which contact to show, disables pull-to-refresh and starts at page 1.
 * getDataList asks the presenter for the current page, and the answer comes back through loadData
 * or loadMoreData. EventBus events reload the list, sync like state from a detail screen, or add
 * one to an item's share count.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.eventbus.mine.UpdateMineEvent;
import org.zendeto.bsapp.ui.adapter.mine.OtherDynamicAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.OtherDynamicPresenter;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ViewShowCountUtils;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherDynamicFragment extends BaseRvFragment<OtherDynamicPresenter> implements ILoadDataView<List<OtherDynamicEntity>> {

    private OtherDynamicAdapter mOtherDynamicAdapter;
    /**
     * Starts as true, so missing arguments mean the user's own dynamics. The value is passed twice
     * to the adapter.
     */
    private boolean mIsMyDynamic = true;
    private String mContactId;

    private ViewShowCountUtils mViewShowCountUtils;

    @Override
    protected RecyclerView.Adapter setAdapter() {
        closeChangeAnimation();
        mOtherDynamicAdapter = new OtherDynamicAdapter(getActivity(), mRvList, mIsMyDynamic, mIsMyDynamic);
        mOtherDynamicAdapter.setOnclickListener(new OtherDynamicAdapter.OnClickListener() {
            @Override
            public void onClickLike(OtherDynamicEntity entity, int position) {
                mPresenter.likeDynamic(entity.getDynamicId(), entity.getIsPraise(),
                        mContext, mOtherDynamicAdapter, position);
            }
        });
        return mOtherDynamicAdapter;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsMyDynamic = bundle.getBoolean("is_my_dynamic", true);
            mContactId = bundle.getString("contact_id");
            // For the user's own dynamics, the stored user id replaces any contact_id argument.
            if (mIsMyDynamic) {
                mContactId = UserManager.instance.getUserId();
            }
        }

        // The arguments are read and the page is reset before super.initViews(), so mIsMyDynamic
        // and mContactId already hold their final values when the base setup runs.
        setCurrentPage(1);
        mSrlContainer.setEnableRefresh(false);
        super.initViews();
        mViewShowCountUtils = new ViewShowCountUtils();
        mViewShowCountUtils.recordViewShowCount(mRvList);
    }

    @Override
    protected void getDataList() {
        // With no contact id nothing is requested, and the list stays empty.
        if (!ValidationUtil.isEmpty(mContactId)) {
            mPresenter.getDynamicList(mContactId, getCurrentPage());
        }
    }

    @Override
    protected OtherDynamicPresenter createPresenter() {
        return new OtherDynamicPresenter(this);
    }

    @Override
    public void loadData(List<OtherDynamicEntity> data) {
        finishRefresh();
        // loadData replaces the rows, while loadMoreData appends them with addData.
        mOtherDynamicAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<OtherDynamicEntity> data) {
        finishLoadMore();
        mOtherDynamicAdapter.addData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateMineEvent event) {
        // Resetting to page 1 and clearing the load-more flag makes the reload fetch the first
        // page again.
        setCurrentPage(1);
        setIsLoadMore(false);
        getDataList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDynamicOperateStatus(DynamicOperateUpdateEvent event) {
        mPresenter.updateDynamicFromDetail(mOtherDynamicAdapter, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ShareCountUpdateEvent event) {
        if (event == null) {
            return;
        }
        // The position from the event must fall inside the current data, or the event is ignored.
        // For example, with 5 items, pos 5 is skipped, while pos 4 has its share number raised by
        // one and only that row is redrawn.
        if (!ValidationUtil.isEmpty(mOtherDynamicAdapter.getData()) && event.getPos() < mOtherDynamicAdapter.getData().size()) {
            OtherDynamicEntity dynamicEntity = mOtherDynamicAdapter.getData().get(event.getPos());
            dynamicEntity.setDynamicShareNumber(dynamicEntity.getDynamicShareNumber() + 1);
            mOtherDynamicAdapter.notifyItemChanged(event.getPos());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus rejects a second registration of the same
        // subscriber, so this check keeps a single registration.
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
