/*
 * Shows the paged supply list for the group id from the arguments, fetched by SupplyPresenter one
 * page at a time. A full reload replaces the rows and then posts FinishRefreshRecommendEvent,
 * while a further page only appends. The start of each drag on the list and each product-link tap
 * are reported as they happen.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.eventbus.resource.FinishRefreshRecommendEvent;
import org.zendeto.bsapp.ui.adapter.resource.SupplyAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.resource.presenter.SupplyPresenter;
import org.zendeto.bsapp.util.UmengUtils;
import org.greenrobot.eventbus.EventBus;

public class SupplyFragment extends BaseRvCacheFragment<SupplyPresenter> implements ILoadDataView<List<BosumCircleEntity>> {

    private String mGroupId;
    private SupplyAdapter mSupplyAdapter;

    @Override
    protected SupplyPresenter createPresenter() {
        return new SupplyPresenter(this);
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getString("res_group_id");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Counted once when a drag begins, not on every scroll step, so one swipe gives
                // one event.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UmengUtils.addEvent(getContext(), "UM_SCROLL_HOME_PRODUCT");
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
        mSupplyAdapter = new SupplyAdapter(getActivity());
        mSupplyAdapter.setOnClickProductListener(new SupplyAdapter.OnClickProductListener() {
            @Override
            public void onClickProductLink(int pos, String productLink) {
                // Only the link is recorded; the row position is not used.
                mPresenter.recordProductCount(productLink);
            }
        });
        return mSupplyAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getSupplyList(getCurrentPage(), mGroupId);
    }

    @Override
    public void loadData(List<BosumCircleEntity> bosumCircleEntityList) {
        finishRefresh();
        mSupplyAdapter.setData(bosumCircleEntityList);
        // Posted after the rows are set, so subscribers hear of it only once the new first page is
        // in place; loadMoreData posts nothing.
        EventBus.getDefault().post(new FinishRefreshRecommendEvent());
    }

    @Override
    public void loadMoreData(List<BosumCircleEntity> bosumCircleEntityList) {
        finishLoadMore();
        mSupplyAdapter.addData(bosumCircleEntityList);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_supply;
    }
}
