/*
 * Shows a paged experience detail list with sticky headers in its own layout, plus a toolbar link
 * to the rules text. getDataList asks the presenter for the current page. The first page or a
 * refresh arrives as a whole ExperEntity in loadData, while later pages arrive in loadMoreData,
 * where only the entity's experience list is appended.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.ExperEntity;
import org.zendeto.bsapp.ui.adapter.mine.ExperDetailAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.ExperDetailPresenter;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExperDetailActivity extends BaseRvActivity<ExperDetailPresenter> implements ILoadDataView<ExperEntity> {

    private ExperDetailAdapter mExerDetailAdapter;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exper_detail;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.my_exper_detail));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        // Opens AgreementActivity with agreement_type set so that screen shows the experience
        // rules; the two arrays pair each extra key with its value by position.
        setRightText(getString(R.string.rule_explain), getResources().getColor(R.color.tip_yellow), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                IntentUtil.showIntent(ExperDetailActivity.this, AgreementActivity.class,
                        new String[]{"agreement_type"}, new String[]{"agreement_exper_explaination"});
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mExerDetailAdapter = new ExperDetailAdapter(this);
        return mExerDetailAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getExperList(getCurrentPage());
    }

    @Override
    protected ExperDetailPresenter createPresenter() {
        return new ExperDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Needs mExerDetailAdapter from setAdapter to exist already; the header cache is cleared
        // whenever the adapter reports a full data change.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mExerDetailAdapter);
        mRvList.addItemDecoration(headersDecor);
        mExerDetailAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    public void loadData(ExperEntity entity) {
        // An empty result keeps the rows already shown, but the refresh indicator is stopped in
        // both cases.
        if (!ValidationUtil.isEmpty(entity)) {
            mExerDetailAdapter.setData(entity);
        }
        finishRefresh();
    }

    @Override
    public void loadMoreData(ExperEntity entity) {
        // Only the list part of the entity is appended, so fields outside getExpList on later
        // pages are not used.
        if (!ValidationUtil.isEmpty(entity)) {
            mExerDetailAdapter.addExpData(entity.getExpList());
        }
        finishLoadMore();
    }

}
