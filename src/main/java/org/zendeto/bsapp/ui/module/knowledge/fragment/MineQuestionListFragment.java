/*
 * Shows a paged list of questions whose source depends on the type in the arguments: library
 * history, a local list passed in from a search, a keyword search, or the user's own questions.
 * initViews reads the arguments, converts any local search data through the presenter and, when
 * that data is non-empty, turns off pull-to-refresh and load-more. getDataList picks the source by
 * type; results come back through loadData, which replaces the list, and loadMoreData, which
 * appends. Search text arrives from onSearch or from a sticky SearchDataUpdateEvent, received
 * while registered with EventBus from the first resume until destroy.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchQuestionEntity;
import org.zendeto.bsapp.eventbus.resource.SearchDataUpdateEvent;
import org.zendeto.bsapp.ui.adapter.knowledge.QuestionListAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.presenter.MineQuestionListPresenter;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:问答列表列表界面
 * 
 */
public class MineQuestionListFragment extends BaseRvFragment<MineQuestionListPresenter>
		implements ILoadDataView<List<IssueEntity>>, SearchListener {
	
	private QuestionListAdapter mAdapter;
	private int mType = 0;
	private boolean showAnswer = false;
	/**
	 * Search text used only by the multiple-search type; null until a search arrives.
	 */
	private String keyStr;
	/**
	 * Stays null unless search data was passed in the arguments.
	 */
	private List<IssueEntity> localList;
	
	/**
	 * Builds with no local data, so showAnswerCount is not stored and initViews reads the flag as
	 * false.
	 */
	public static MineQuestionListFragment newInstance(int type, boolean showAnswerCount) {
		return newInstance(type, null, showAnswerCount);
	}
	
	public static MineQuestionListFragment newInstance(int type,
			ArrayList<MultipleSearchQuestionEntity> list, boolean showAnswerCount) {
		Bundle args = new Bundle();
		args.putInt("questionListType", type);
		// The show-answer flag is stored only together with a list.
		if (list != null) {
			args.putSerializable("search_local_data", list);
			args.putBoolean("questionShowAnswer", showAnswerCount);
		}
		MineQuestionListFragment fragment = new MineQuestionListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void initViews() {
		super.initViews();
		Bundle arguments = getArguments();
		if (arguments != null) {
			mType = arguments.getInt("questionListType", 0);
			showAnswer = arguments.getBoolean("questionShowAnswer", false);
			Serializable serializable = arguments.getSerializable("search_local_data");
			if (serializable != null) {
				List<MultipleSearchQuestionEntity> list =
						(List<MultipleSearchQuestionEntity>) serializable;
				// Converts the search entities into IssueEntity items so the same adapter can show
				// them.
				localList = mPresenter.convert(list);
				if (!ValidationUtil.isEmpty(localList)) { // 如果有本地搜索数据，不需要加载更多和刷新
					mSrlContainer.setEnableLoadMore(false);
					mSrlContainer.setEnableRefresh(false);
				}
			}
			
		}
		mRvList.setPadding(GlobalUtil.dp2px(10), GlobalUtil.dp2px(10), GlobalUtil.dp2px(10),
		GlobalUtil.dp2px(10));
		setDivide(new DividerItemDecoration(mContext, 0));
		// When the adapter already exists, its show type is set again from the flag just read,
		// because setAdapter reads showAnswer when it builds the adapter.
		if (mAdapter != null) {
			mAdapter.setShowType(showAnswer ? QuestionListAdapter.SHOW_TYPE_SHOW_ANSWER : 0);
		}
	}
	
	@Override
	protected RecyclerView.Adapter setAdapter() {
		mAdapter = new QuestionListAdapter(mContext, showAnswer ? QuestionListAdapter.SHOW_TYPE_SHOW_ANSWER : 0);
		return mAdapter;
	}
	
	@Override
	protected void getDataList() {
		if (mType == KnowledgeConstant.QUESTION_LIST_TYPE_HISTORY) {
			mPresenter.getLibraryHistory(getCurrentPage());
		} else if (mType == KnowledgeConstant.QUESTION_LIST_TYPE_LOCAL) {
			mAdapter.setData(localList);
		} else if (mType == KnowledgeConstant.QUESTION_LIST_TYPE_MULTIPLE_SEARCH) {
			mPresenter.query(keyStr, getCurrentPage());
		} else {
			mPresenter.getMineQuestion(getCurrentPage());
		}
	}
	
	/**
	 * Being sticky, the last posted event is delivered as soon as the fragment registers, so a
	 * search made before this list appeared still applies.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void refreshSearchData(SearchDataUpdateEvent ev) {
		if (ev == null) {
			return;
		}
		// Events for other search types are ignored.
		if ("question".equals(ev.getSearchType())) {
			// keyStr is set before refresh so a search query issued from it uses the new text.
			keyStr = ev.getTextChange();
			refresh();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume runs on every return to the screen, and EventBus rejects registering the same
		// subscriber twice, hence the check.
		boolean event = EventBus.getDefault().isRegistered(this);
		if (!event) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		boolean event = EventBus.getDefault().isRegistered(this);
		if (event) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	protected MineQuestionListPresenter createPresenter() {
		return new MineQuestionListPresenter(this);
	}
	
	@Override
	public void loadData(List<IssueEntity> list) {
		// Ends the pull-to-refresh indicator before the new first page replaces the list.
		finishRefresh();
		mAdapter.setData(list);
	}
	
	@Override
	public void loadMoreData(List<IssueEntity> list) {
		finishLoadMore();
		// Every type that loads more (history, search, my questions) appends its later pages.
		mAdapter.addData(list);
	}
	
	@Override
	public void onSearch(String keyStr) {
		this.keyStr = keyStr;
		refresh();
	}
	
}
