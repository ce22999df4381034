/*
 * Lists the visitors of one exercise share record with sticky headers, paged through the shared
 * RecyclerView base. initIntent reads the record passed in by ExerciseShareRecordActivity, and
 * getDataList uses its activity id to ask the presenter for a page. loadData stores the returned
 * total visitor count on that record, then hands both the record and the first page to the
 * adapter; loadMoreData appends further pages.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.ExerciseShareRecordEntity;
import org.zendeto.bsapp.entity.mine.PosterShareRecordEntity;
import org.zendeto.bsapp.ui.adapter.mine.ExerciseShareRecordDetailAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.ExerciseShareRecordDetailPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IExerciseShareRecordDetailView;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExerciseShareRecordDetailActivity extends BaseRvActivity<ExerciseShareRecordDetailPresenter>
        implements IExerciseShareRecordDetailView {

    private ExerciseShareRecordDetailAdapter mShareRecordAdapter;
    /**
     * Comes from the intent and is also passed to the adapter as header data; it is null if the
     * extra is missing.
     */
    private ExerciseShareRecordEntity mShareRecordEntity;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.activity_share_visitor));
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
        // As in the record list, the adapter from setAdapter must exist by now, and the cached
        // headers are rebuilt on every full data change.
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
    protected void initIntent() {
        super.initIntent();
        mShareRecordEntity = (ExerciseShareRecordEntity) getIntent()
                .getSerializableExtra("exercise_share_record");
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mShareRecordAdapter = new ExerciseShareRecordDetailAdapter(this);
        return mShareRecordAdapter;
    }

    @Override
    protected void getDataList() {
        // Without a record or an activity id the presenter is never asked, so no page is requested
        // for this screen.
        if (ValidationUtil.isEmpty(mShareRecordEntity) || StringUtils.isEmpty(mShareRecordEntity.getActivityId())) {
            return;
        }
        mPresenter.getShareRecord(mShareRecordEntity.getActivityId(), getCurrentPage());
    }

    @Override
    protected ExerciseShareRecordDetailPresenter createPresenter() {
        return new ExerciseShareRecordDetailPresenter(this);
    }

    @Override
    public void loadData(List<PosterShareRecordEntity> data, int sumNum) {
        finishRefresh();
        // The total is written onto the record first so the adapter sees the updated count when
        // setData builds the header; a missing record skips this step and setData receives null.
        if (mShareRecordEntity != null) {
            mShareRecordEntity.setSumVisitor(sumNum);
        }
        mShareRecordAdapter.setData(mShareRecordEntity, data);
    }

    @Override
    public void loadMoreData(List<PosterShareRecordEntity> data) {
        finishLoadMore();
        mShareRecordAdapter.addData(data);
    }

}
