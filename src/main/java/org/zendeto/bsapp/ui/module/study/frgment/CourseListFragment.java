/*
 * Shows a course's chapter list with sticky chapter headers, requesting pages for the course id
 * from the arguments through the presenter. Tapping a sticky header toggles a chapter's expand
 * flag, then redraws that item and the headers. When the first page arrives, the first section of
 * its first chapter becomes the default file, and startDefault passes it to the adapter.
 * startDefault also receives CoursePlayDefaultEvent posts on the main thread while the fragment is
 * registered with EventBus, between onResume and onDestroy.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseChapterEntity;
import org.zendeto.bsapp.eventbus.study.CoursePlayDefaultEvent;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.study.CourseListAdapter;
import org.zendeto.bsapp.ui.module.study.presenter.CourseListPresenter;
import org.zendeto.bsapp.ui.module.study.view.ICourseListView;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录页
 */
public class CourseListFragment extends BaseRvFragment<CourseListPresenter> implements ICourseListView {
	
	/**
	 * 课程列表适配器
	 */
	private CourseListAdapter mCourseListAdapter;
	/**
	 * Stays null if the fragment was created without arguments.
	 */
	private String courseId;
	
	/**
	 * 默认播放的FileId
	 */
	private String defaultFileId;
	
	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_shop_all_recycleview;
	}
	
	/**
	 * 复写父界面的方法，实现子类界面对不同适配器的自定义
	 * @return
	 */
	@Override
	protected RecyclerView.Adapter setAdapter() {
		// The adapter starts empty; chapter data comes in through loadData and loadMoreData.
		mCourseListAdapter = new CourseListAdapter(getActivity(), new ArrayList<>(), mRvList);
		return mCourseListAdapter;
	}
	
	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			courseId = bundle.getString("course_id");
		}
		// courseId is read before the base initialization runs, so any page request it triggers
		// has the id.
		super.initData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		// The decoration caches header views drawn from the adapter, so it must be invalidated
		// whenever the data changes.
		final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mCourseListAdapter);
		mRvList.addItemDecoration(headersDecor);
		
		// Only onChanged is overridden. notifyItemChanged reaches onItemRangeChanged instead,
		// which is why changeHeaderFirst invalidates the headers itself.
		mCourseListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				headersDecor.invalidateHeaders();
			}
		});
		StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mRvList, headersDecor);
		touchListener.setOnHeaderClickListener((v, position, headId) -> {
			
			TextView tvHeader = (TextView) v;
			
			// Requires the list to use a LinearLayoutManager; the header view is likewise cast to
			// TextView.
			LinearLayoutManager ll = ((LinearLayoutManager)(mRvList.getLayoutManager()));
			int first = ll.findFirstVisibleItemPosition();
			View firstView = ll.findViewByPosition(first);
			
			View clickView = ll.findViewByPosition(position);
			
			// Adapter positions index straight into the data list, and every item is cast to
			// CourseChapterEntity.
			CourseChapterEntity firstItemEnter = (CourseChapterEntity) mCourseListAdapter.getData().get(first);
			
			CourseChapterEntity currentItemEnter = (CourseChapterEntity) mCourseListAdapter.getData().get(position);
			
			// If the tapped item has no laid-out view, or its top sits at or above the list top,
			// the first visible item is scrolled to and toggled; otherwise the tapped item itself
			// is toggled.
			if (null != clickView) {
				// 当前看到的不是同一个
				if (clickView.getTop() <= 0) {
					mRvList.scrollToPosition(first);
					// 改变第一个的
					changeHeaderFirst(first, tvHeader, firstItemEnter, headersDecor);
				} else {
					// 改变点击的
					changeHeaderFirst(position, tvHeader, currentItemEnter, headersDecor);
				}
			} else {
				mRvList.scrollToPosition(first);
				// 改变第一个的
				changeHeaderFirst(first, tvHeader, firstItemEnter, headersDecor);
			}
			
			
		});
		mRvList.addOnItemTouchListener(touchListener);
	}
	
	private void changeHeaderFirst(int position, TextView tvHeader, CourseChapterEntity entity, StickyRecyclerHeadersDecoration headersDecor) {
		
		// The expand flag is flipped on the entity itself, so the change lasts until the data is
		// replaced.
		entity.setLocal_expand(!entity.isLocal_expand());
		mCourseListAdapter.notifyItemChanged(position);
		// Called explicitly because notifyItemChanged does not reach the onChanged observer
		// registered in initViews.
		headersDecor.invalidateHeaders();
	}
	
	@Override
	protected void getDataList() {
		// courseId goes with each page request; it is null if no arguments were given.
		mPresenter.getChapterSections(courseId, getCurrentPage());
	}
	
	/**
	 * 复写父类方法，实现子类界面对不同Presenter的自定义，每个列表界面使用的Presenter都有针对性
	 * @return
	 */
	@Override
	protected CourseListPresenter createPresenter() {
		return new CourseListPresenter(this);
	}
	
	/**
	 * 重写父类方法，进行默认的数据加载处理（如赋值给适配器，执行UI操作等）
	 * @param data
	 */
	@Override
	public void loadData(List<CourseChapterEntity> data) {
		finishRefresh();
		
		// The default file is the first section of the first chapter. A first chapter without
		// sections sets no default.
		if (data.get(0).getCourseSetions() != null && !data.get(0).getCourseSetions().isEmpty()) {
			// Reads data.get(0), so the first page must contain at least one chapter. The first
			// element of the section list is cast to CourseSectionEntity.
			defaultFileId = ((CourseChapterEntity.CourseSectionEntity) data.get(0).getCourseSetions().get(0)).getFileId();
			
			//设置默认播放
			startDefault(new CoursePlayDefaultEvent(defaultFileId));
		}
		
		// startDefault runs before setData, so the adapter already has the default id when the new
		// chapters are bound.
		mCourseListAdapter.setData(data);
	}
	
	/**
	 * 重写父类方法，进行默认的数据加载处理（如赋值给适配器）
	 * @param data
	 */
	@Override
	public void loadMoreData(List<CourseChapterEntity> data) {
		finishLoadMore();
		// Later pages append chapters and leave the default file unchanged.
		mCourseListAdapter.addData(data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume runs each time the fragment comes back, and EventBus rejects registering the
		// same subscriber twice, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering happens in onDestroy, so events are still received while the fragment is
		// paused.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void startDefault(CoursePlayDefaultEvent event) {
		// Uses the stored field, not the event, so any posted event re-applies the id from the
		// latest first-page load, or null if none has set one yet.
		mCourseListAdapter.setDefaultFileId(defaultFileId);
	}
}
