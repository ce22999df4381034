/*
 * Shows the paged answers to one question. The issue passed in the arguments feeds both the
 * adapter and the presenter's page request. The presenter calls back loadData for a fresh first
 * page or loadMoreData for the next one. The list reloads whenever a
 * RefreshQuestionDetailsAnswerListEvent arrives on the main thread, and the fragment stays
 * subscribed from its first resume until it is destroyed.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.knowledge.AnswerEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.eventbus.knowledge.RefreshQuestionDetailsAnswerListEvent;
import org.zendeto.bsapp.ui.adapter.knowledge.AnswerListAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.knowledge.presenter.AnswerListPresenter;
import org.zendeto.bsapp.util.GlobalUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerListFragment extends BaseRvFragment<AnswerListPresenter> implements ILoadDataView<List<AnswerEntity>> {

    private AnswerListAdapter mAdapter;

    private IssueEntity mIssueEntity;

    @Override
    protected void initIntent() {
        if (getArguments() != null) {
            // setAdapter and getDataList both read this field, and getDataList dereferences it, so
            // the fragment needs this argument to load anything.
            mIssueEntity = (IssueEntity) getArguments().getSerializable("question_entity");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRvList.setPadding(GlobalUtil.dp2px(10), GlobalUtil.dp2px(10), GlobalUtil.dp2px(10), GlobalUtil.dp2px(10));  // 设置内边距
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new AnswerListAdapter(mContext, mIssueEntity);
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        // Passes the current page from the base list fragment, so the same call serves both the
        // first load and load-more.
        mPresenter.getIssueAnswers(mIssueEntity.getIssueId(), getCurrentPage());
    }

    @Override
    protected AnswerListPresenter createPresenter() {
        return new AnswerListPresenter(this);
    }

    @Override
    public void loadData(List<AnswerEntity> answerEntities) {
        finishRefresh();
        mAdapter.setData(answerEntities);
    }

    @Override
    public void loadMoreData(List<AnswerEntity> answerEntities) {
        finishLoadMore();
        mAdapter.addData(answerEntities);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshQuestionDetailsAnswerListEvent event) {
        refresh();  // 刷新答案列表
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops repeated resumes from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onPause means an answer event posted while
        // another screen covers this one still refreshes the list.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
