/*
 * Multi-tab search screen that shows search history until a query runs, then shows a pager of
 * result fragments and hands each query to them as sticky EventBus events. Without a res_group_id
 * it builds the full tab set. With one it builds a contact tab, plus a contact-ability tab unless
 * the group type is ECOSPHERE_GROUP. getData saves the keyword to history and posts an event
 * tagged with the selected tab's searchType. mSaveSearchType lets a tab switch search a keyword
 * only once per tab. onDestroy removes the sticky events and unregisters from the bus.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.eventbus.resource.CheckMainSearchTabEvent;
import org.zendeto.bsapp.eventbus.resource.SearchDataUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.SearchResOrDynamicUpdateEvent;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.adapter.resource.SearchHistoryResAdapter;
import org.zendeto.bsapp.ui.adapter.study.CourseAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseSearchActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.fragment.KnowledgeLibraryHistoryFragment;
import org.zendeto.bsapp.ui.module.knowledge.fragment.MineQuestionListFragment;
import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.ui.module.resource.fragment.MultipleSearchFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchDynamicFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchResFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchUserFragment;
import org.zendeto.bsapp.ui.module.study.frgment.MyCourseFragment;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.manager.ResSearchHistoryManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class SearchResourceActivity extends BaseSearchActivity<BasePresenter> {

	@BindView(R.id.tl_tab)
	TabLayout mTlTab;

	@BindView(R.id.vp_content)
	ViewPager mVpContent;

	@BindView(R.id.ll_result)
	LinearLayout mLlResult;

	/**
	 * Holds the type string of the selected tab, looked up by page index; getData picks the event
	 * class from it.
	 */
	private String searchType = ResourceConstant.SEARCH_TYPE_MAP.get(0);

	/**
	 * This is the last keyword searched, and it stays null until the first search, so a tab switch
	 * before then searches nothing.
	 */
	private String mTextChanged;

	private SearchHistoryResAdapter mSearchHistoryResAdapter;

	private String mGroupId;

	private String mType;

	/**
	 * 检索做过的tab项
	 */
	private ArrayList<Integer> mSaveSearchType;

	@Override
	protected String setEditSearchHint() {
		return getString(R.string.input_res_no_search);
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		// initViews reads mType to decide whether group search gets its contact-ability tab, so
		// this relies on initToolbar running first.
		mType = getIntent().getStringExtra("group_type");
	}

	@Override
	protected void initViews() {
		super.initViews();

		mGroupId = getIntent().getStringExtra("res_group_id");

		mSaveSearchType = new ArrayList<>();
		// 初始为第一个tab
		mSaveSearchType.add(0);

		List<String> titles;
		List<Fragment> fragments = new ArrayList<>();
		// Pulling is switched off on the refresh layout, and getData later hides it in favour of
		// mLlResult.
		mSrlSearch.setEnableRefresh(false);
		mSrlSearch.setEnableLoadMore(false);

		// Page order here must match the indices of SEARCH_TYPE_MAP, because onPageSelected maps a
		// position to a searchType by index; page 0 is MultipleSearchFragment and matches the
		// initial SEARCH_TYPE_MAP.get(0).
		if (StringUtils.isEmpty(mGroupId)) {
			titles = Arrays.asList(getResources().getStringArray(R.array.search_tabs));
			fragments.add(new MultipleSearchFragment());
			fragments.add(getFragment("contact", true));
			Bundle argumentsForSearchName = new Bundle();
			argumentsForSearchName.putString("searche_type", "dynamic");
			SearchDynamicFragment searchDynamicFragment = new SearchDynamicFragment();
			searchDynamicFragment.setArguments(argumentsForSearchName);
			fragments.add(searchDynamicFragment);
			Bundle argumentsForContactAbility = new Bundle();
			argumentsForContactAbility.putString("searche_type", "contact_ability");
			SearchResFragment searchResFragment = new SearchResFragment();
			searchResFragment.setArguments(argumentsForContactAbility);
			fragments.add(searchResFragment);
			fragments.add(getFragment("resource", true));
			fragments.add(KnowledgeLibraryHistoryFragment.newInstance(KnowledgeConstant.LIBRARY_LIST_TYPE_MULTIPLE_SEARCH));
			fragments.add(MyCourseFragment.newInstance(CourseAdapter.VIEW_TYPE_MULTIPLE_SEARCH));
			fragments.add(MineQuestionListFragment.newInstance(KnowledgeConstant.QUESTION_LIST_TYPE_MULTIPLE_SEARCH,true));

		}else {
			titles = Arrays.asList(getResources().getStringArray(R.array.group_search_tabs));
			// Group mode switches to the group map, so page 0 now resolves to its first entry.
			searchType = ResourceConstant.GROUP_SEARCH_TYPE_MAP.get(0);
			fragments.add(getFragment("contact",false));
			// With a single page, as for ECOSPHERE_GROUP, the tab strip stays hidden; adding the
			// contact-ability page shows it again.
			mTlTab.setVisibility(View.GONE);
			if (!"ECOSPHERE_GROUP".equals(mType)) {
				Bundle argumentsForContactAbility = new Bundle();
				argumentsForContactAbility.putString("searche_type", "contact_ability");
				argumentsForContactAbility.putString("res_group_id", mGroupId);
				SearchResFragment searchResFragment = new SearchResFragment();
				searchResFragment.setArguments(argumentsForContactAbility);
				fragments.add(searchResFragment);
				mTlTab.setVisibility(View.VISIBLE);
			}
		}

		// The adapter pairs fragments and titles by index.
		TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
		mVpContent.setAdapter(adapter);
		mTlTab.setupWithViewPager(mVpContent);
		// Every page is kept in memory, so no result fragment is destroyed and rebuilt when the
		// user switches tabs.
		mVpContent.setOffscreenPageLimit(titles.size());
		mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (StringUtils.isEmpty(mGroupId)) {
					searchType = ResourceConstant.SEARCH_TYPE_MAP.get(position);
				} else {
					searchType = ResourceConstant.GROUP_SEARCH_TYPE_MAP.get(position);
				}
				// A tab switch searches only when a keyword exists and this tab has not yet
				// searched it. For example, after searching "a", swiping to page 1 adds 1 and runs
				// getData("a", 1). Swiping to page 2 does the same for 2. Swiping back to page 1
				// runs nothing.
				if (mTextChanged != null && !mSaveSearchType.contains(position)) {
					mSaveSearchType.add(position);
					getData(mTextChanged, 1);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 带入关键字时直接搜索出结果
		String searchKeyWords = getIntent().getStringExtra("search_key_words");
		if (StringUtils.isNotEmpty(searchKeyWords)) {
			mEtSearch.setText(searchKeyWords);
			mTvSearch.callOnClick();
		}

	}

	/**
	 * 跳转到指定tab
	 *
	 * @param checkTabEvent
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void checkTab(CheckMainSearchTabEvent checkTabEvent) {
		// setCurrentItem to another page fires onPageSelected, which may start a search on that
		// tab, so the position must be a valid index for the current tab set.
		mVpContent.setCurrentItem(checkTabEvent.getTabPosition());
	}

	@NotNull
	private SearchUserFragment getFragment(String searchType, boolean isMultipleSearch) {
		Bundle argumentsForSearchDemand = new Bundle();
		argumentsForSearchDemand.putString("searche_type", searchType);
		argumentsForSearchDemand.putString("res_group_id", mGroupId);
		argumentsForSearchDemand.putBoolean("isMultipleSearch",isMultipleSearch);

		SearchUserFragment searchUserFragmentForSearchDemand = new SearchUserFragment();
		searchUserFragmentForSearchDemand.setArguments(argumentsForSearchDemand);
		return searchUserFragmentForSearchDemand;
	}

	@Override
	protected RecyclerView.Adapter setAdapter() {
		mSearchHistoryResAdapter = new SearchHistoryResAdapter(this);
		// Tapping a history entry runs it as a search, with setTextChanged called before getData.
		mSearchHistoryResAdapter.setOnClickHistoryListener(new SearchHistoryResAdapter.OnClickHistortyListener() {
			@Override
			public void onClickHistory(String history) {
				setTextChanged(history);
				getData(history, 1);
			}
		});
		// History comes from the shared ResSearchHistoryManager instance, and getData refreshes
		// this list after each non-empty search.
		mSearchHistoryResAdapter.setData(ResSearchHistoryManager.instance.getHistoryList());

		return mSearchHistoryResAdapter;
	}

	@Override
	protected void getData(String textChanged, int page) {
		// 重新搜索更换搜索关键字，更新tab
		if (!textChanged.equals(mTextChanged)) {
			// textChanged must be non-null because equals is called on it. A new keyword empties
			// the set, so each tab searches again when next selected.
			mSaveSearchType.clear();
		}
		mTextChanged = textChanged;
		// An empty keyword is kept out of history, but the event below is still posted.
		if (!StringUtils.isEmpty(textChanged)) {
			// 将搜索关键字添加到缓存
			ResSearchHistoryManager.instance.addHistory(textChanged);
			mSearchHistoryResAdapter.setData(ResSearchHistoryManager.instance.getHistoryList());
		}

		// Types that share SearchDataUpdateEvent are listed here; contact_ability and dynamic use
		// SearchResOrDynamicUpdateEvent. Any other type posts nothing, yet the result area is
		// still shown.
		if ("company".equals(searchType)
				|| "contact".equals(searchType)
				|| "industry".equals(searchType)
				|| "resource".equals(searchType)
				|| "multiple".equals(searchType)

				|| "contact".equals(searchType)
				|| "resource".equals(searchType)
				|| "question".equals(searchType)
				|| "file".equals(searchType)
				|| "course".equals(searchType)) {
			SearchDataUpdateEvent searchDataUpdateEvent = new SearchDataUpdateEvent();
			searchDataUpdateEvent.setSearchType(searchType);
			searchDataUpdateEvent.setTextChange(mTextChanged);
			searchDataUpdateEvent.setChange(true);
			// postSticky keeps the last event of this class, so a subscriber that registers after
			// the post still receives it; onDestroy removes it.
			EventBus.getDefault().postSticky(searchDataUpdateEvent);

		} else if ("contact_ability".equals(searchType)) {
			SearchResOrDynamicUpdateEvent searchUpdateEvent = new SearchResOrDynamicUpdateEvent();
			searchUpdateEvent.setSearchType(searchType);
			searchUpdateEvent.setTextChange(mTextChanged);
			searchUpdateEvent.setChange(true);
			EventBus.getDefault().postSticky(searchUpdateEvent);
		} else if ("dynamic".equals(searchType)) {
			SearchResOrDynamicUpdateEvent searchUpdateEvent = new SearchResOrDynamicUpdateEvent();
			searchUpdateEvent.setSearchType(searchType);
			searchUpdateEvent.setTextChange(mTextChanged);
			searchUpdateEvent.setChange(true);
			EventBus.getDefault().postSticky(searchUpdateEvent);
		}
		// Results replace the history list once a search has run.
		mLlResult.setVisibility(View.VISIBLE);
		mSrlSearch.setVisibility(View.GONE);
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	public void onBackPressed() {
		// While a video is full screen, back first leaves full screen instead of closing the
		// activity.
		if (GSYVideoManager.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GSYVideoManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check is needed because onResume runs on every return to the screen. Registration
		// lasts until onDestroy, so checkTab still receives events while the screen is paused.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		GSYVideoManager.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sticky events are removed so the last search is no longer delivered to later
		// subscribers of these event classes.
		EventBus.getDefault().removeStickyEvent(SearchDataUpdateEvent.class);
		EventBus.getDefault().removeStickyEvent(SearchResOrDynamicUpdateEvent.class);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// All video players are released along with the screen.
		GSYVideoManager.releaseAllVideos();
	}

}
