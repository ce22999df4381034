/*
 * Shows a paged list of exercise share records with sticky section headers, on the shared
 * RecyclerView base. setAdapter creates the adapter that initViews then decorates, and getDataList
 * asks the presenter for the current page. The presenter answers through loadData for a first page
 * or refresh and through loadMoreData for later pages. Tapping a record opens
 * ExerciseShareRecordDetailActivity with that record in the intent.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.ExerciseShareRecordEntity;
import org.zendeto.bsapp.ui.adapter.mine.ExerciseShareRecordAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.ExerciseShareRecordPresenter;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.DividerItemDecoration;

public class ExerciseShareRecordActivity extends BaseRvActivity<ExerciseShareRecordPresenter>
        implements ILoadDataView<List<ExerciseShareRecordEntity>> {

    /**
     * Created in setAdapter and used in initViews, so setAdapter has to have run before initViews
     * or the header decoration is built around null.
     */
    private ExerciseShareRecordAdapter mShareRecordAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.activit_share_record));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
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
        // The decoration caches header views, so the observer below clears that cache whenever the
        // adapter reports a full data change; without it, stale headers stay drawn after a
        // refresh.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mShareRecordAdapter);
        mRvList.addItemDecoration(headersDecor);
        mShareRecordAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mShareRecordAdapter = new ExerciseShareRecordAdapter(this);
        mShareRecordAdapter.setOnItemClickListener(new ExerciseShareRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ExerciseShareRecordEntity entity) {
                Intent intent = new Intent(ExerciseShareRecordActivity.this, ExerciseShareRecordDetailActivity.class);
                // This key must match the one ExerciseShareRecordDetailActivity reads with
                // getSerializableExtra in initIntent.
                intent.putExtra("exercise_share_record", entity);
                startActivity(intent);
            }
        });
        return mShareRecordAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getShareRecord(getCurrentPage());
    }

    @Override
    protected ExerciseShareRecordPresenter createPresenter() {
        return new ExerciseShareRecordPresenter(this);
    }

    @Override
    public void loadData(List<ExerciseShareRecordEntity> data) {
        // setData replaces all rows, so a pull to refresh leaves nothing from earlier pages, while
        // loadMoreData appends to what is shown.
        finishRefresh();
        mShareRecordAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<ExerciseShareRecordEntity> data) {
        finishLoadMore();
        mShareRecordAdapter.addData(data);
    }
}
