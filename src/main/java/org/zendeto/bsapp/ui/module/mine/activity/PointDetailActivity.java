/*
 * Lists a user's point records under sticky headers, loading them page by page through
 * BaseRvActivity and PointDetailPresenter. getDataList asks the presenter for the current page.
 * The answer comes back through loadData, which replaces the adapter's census and list, or through
 * loadMoreData, which appends to the list. Each ends its refresh or load-more indicator even when
 * the data is empty. mPointDetailAdapter must already have been created by setAdapter when
 * initViews reaches the decoration.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.PointEntity;
import org.zendeto.bsapp.ui.adapter.mine.PointDetailAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.PointDetailPresenter;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralShopActivity;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 功能描述：积分明细
 */
public class PointDetailActivity extends BaseRvActivity<PointDetailPresenter>
        implements ILoadDataView<PointEntity> {

    private PointDetailAdapter mPointDetailAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.point));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        // A missing extra or any value other than "Y" shows the integral shop link on the right of
        // the toolbar.
        if (!"Y".equals(getIntent().getStringExtra("from_integral_shop"))) {
            setRightText(getString(R.string.integral_shop), new BaseToolbarActivity.OnMenuClickListener() {
                @Override
                public void onMenuClick() {
                    IntentUtil.showIntent(PointDetailActivity.this, IntegralShopActivity.class);
                }
            });
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Declared final so the anonymous observer below can capture it.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mPointDetailAdapter);
        mRvList.addItemDecoration(headersDecor);
        //adapter数据改变的监听
        mPointDetailAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so range-level notifications from the adapter
                // never reach invalidateHeaders.
                headersDecor.invalidateHeaders();
            }
        });

    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mPointDetailAdapter = new PointDetailAdapter(this);
        return mPointDetailAdapter;
    }


    @Override
    protected void getDataList() {
        // The base supplies the page number, so one presenter call serves both refresh and
        // load-more.
        mPresenter.getPoint(getCurrentPage());
    }

    @Override
    protected PointDetailPresenter createPresenter() {
        return new PointDetailPresenter(this);
    }

    @Override
    public void loadData(PointEntity data) {
        // Null or empty data leaves the adapter as it was, but the refresh still finishes.
        if (!ValidationUtil.isEmpty(data)) {
            mPointDetailAdapter.setData(data.getCensus(), data.getList());
        }
        finishRefresh();
    }

    @Override
    public void loadMoreData(PointEntity data) {
        if (!ValidationUtil.isEmpty(data)) {
            // Only the list is appended, so the census set by loadData on the first page stays in
            // place.
            mPointDetailAdapter.addPointData(data.getList());
        }
        finishLoadMore();
    }
}
