/*
 * Lists the user's poster share records page by page, with sticky section headers. The base list
 * activity drives paging through getDataList. The presenter answers through loadData for a fresh
 * first page and loadMoreData for later pages. Headers are recomputed whenever the adapter reports
 * a full data change.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.PosterShareRecordEntity;
import org.zendeto.bsapp.ui.adapter.mine.PosterShareRecordAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.PosterShareRecordPresenter;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.DividerItemDecoration;

public class PosterShareRecordActivity extends BaseRvActivity<PosterShareRecordPresenter> implements ILoadDataView<List<PosterShareRecordEntity>> {

    /**
     * Created in setAdapter and also read by the header decoration and the data callbacks.
     */
    private PosterShareRecordAdapter mShareRecordAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.poster_share_record));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setDivide(new DividerItemDecoration(this, 0));
        // The decoration wraps mShareRecordAdapter, so setAdapter must already have run at this
        // point or it would be given null.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mShareRecordAdapter);
        mRvList.addItemDecoration(headersDecor);

        // Cached headers are invalidated on every full change, so replaced or appended pages do
        // not keep stale header positions.
        mShareRecordAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mShareRecordAdapter = new PosterShareRecordAdapter(this);
        return mShareRecordAdapter;
    }

    @Override
    protected void getDataList() {
        // Requests the page the base class currently tracks; results return through loadData or
        // loadMoreData.
        mPresenter.getPosterShareRecord(getCurrentPage());
    }

    @Override
    protected PosterShareRecordPresenter createPresenter() {
        return new PosterShareRecordPresenter(this);
    }

    @Override
    public void loadData(List<PosterShareRecordEntity> list) {
        // Stops the refresh indicator and replaces the whole list with the fresh page.
        finishRefresh();
        mShareRecordAdapter.setData(list);
    }

    @Override
    public void loadMoreData(List<PosterShareRecordEntity> list) {
        // Stops the load-more indicator and appends the next page to the existing list.
        finishLoadMore();
        mShareRecordAdapter.addData(list);
    }
}
