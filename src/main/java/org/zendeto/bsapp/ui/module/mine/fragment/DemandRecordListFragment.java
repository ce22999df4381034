/*
 * Paged list of resource records for one group, shown with the same MyCollectAdapter that the
 * collection list uses. initData reads res_group_id and requests the current page without calling
 * the base initData. initViews runs the base setup, logs a Umeng event each time the user starts
 * dragging the list, and starts view-show counting. Presenter results arrive in loadData, which
 * replaces the adapter data, or loadMoreData, which appends to it.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.ui.adapter.mine.MyCollectAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.DemandRecordListPresenter;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ViewShowCountUtils;

/**
 * 资源记录列表
 */
public class DemandRecordListFragment extends BaseRvCacheFragment<DemandRecordListPresenter> implements ILoadDataView<List<MySupplyEntity>> {

    private MyCollectAdapter mMyCollectAdapter;
    /**
     * Stays null when no arguments are set, and is then sent as a null group in each request.
     */
    private String mGroupId;
    private ViewShowCountUtils mViewShowCountUtils;

    @Override
    protected DemandRecordListPresenter createPresenter() {
        return new DemandRecordListPresenter(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getString("res_group_id");
        }
        // Requests whatever page getCurrentPage reports at this point, with the group read just
        // above.
        getDataList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag is counted, not settling or idle, so one drag
                // gesture logs one event.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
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
    protected RecyclerView.Adapter setAdapter() {
        // The adapter starts with null data and gets filled by loadData and loadMoreData.
        mMyCollectAdapter = new MyCollectAdapter(mContext, null);
        return mMyCollectAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getResourceRecord(getCurrentPage(), mGroupId);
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
}
