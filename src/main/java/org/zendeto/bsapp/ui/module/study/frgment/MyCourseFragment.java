/*
 * Shows a paged list of the user's courses, or a preset list of search results, in a RecyclerView.
 * Arguments from newInstance are read in setResLayoutId, which also picks the layout, so
 * setAdapter and getDataList can rely on showType, isGive and localList. getDataList then takes
 * one of three data sources. Presenter results come back through loadData for a fresh page and
 * loadMoreData for later pages. In search mode the keyword arrives from a sticky EventBus event,
 * and a new "course" search triggers refresh().
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.MultipleSearchCourseEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.eventbus.resource.SearchDataUpdateEvent;
import org.zendeto.bsapp.ui.adapter.study.CourseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.study.presenter.MyCoursePresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseFragment extends BaseRvFragment<MyCoursePresenter> implements ILoadDataView<List<CourseInfoEntity>> {

    /**
     * A value of -1 means no view type was passed, and setAdapter then uses the two-argument
     * CourseAdapter constructor.
     */
    private int showType = -1;
    private CourseAdapter mRevBaseAdapter;
    private boolean isGive = false;
    private String keyword;// 即将搜索得关键字
    /**
     * Search results converted from the arguments; when non-null they replace every presenter
     * request.
     */
    private List<CourseInfoEntity> localList;

    /**
     * Search mode: isGive is always false and the results go under "search_local_data".
     */
    public static MyCourseFragment newInstance(ArrayList<MultipleSearchCourseEntity> list) {
        return newInstance(CourseAdapter.VIEW_TYPE_MULTIPLE_SEARCH, false, list);
    }

    public static MyCourseFragment newInstance(int type) {
        return newInstance(type, false, null);
    }

    /**
     * The bundle keys here must match the ones read back in setResLayoutId; a null list is stored
     * as a null Serializable.
     */
    public static MyCourseFragment newInstance(int type, boolean isGive, ArrayList<MultipleSearchCourseEntity> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("my_course_view_type", type);
        bundle.putBoolean("course_type", isGive);
        bundle.putSerializable("search_local_data", list);
        MyCourseFragment mFragment = new MyCourseFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int setResLayoutId() {
        if (getArguments() != null) {
            showType = getArguments().getInt("my_course_view_type", -1);
            isGive = getArguments().getBoolean("course_type", false);

            // mPresenter must already exist when this runs with a non-null list, because the
            // conversion goes through it.
            Serializable serializable = getArguments().getSerializable("search_local_data");
            if (serializable != null) {
                localList = mPresenter.convert((List<MultipleSearchCourseEntity>) serializable);
            }
        }
        // Only the black and multiple-search types use the plain list layout; -1 and every other
        // type use the shop layout.
        if (showType == CourseAdapter.VIEW_TYPE_BLACK || showType == CourseAdapter.VIEW_TYPE_MULTIPLE_SEARCH) {
            return R.layout.fragment_all_recycleview;
        } else {
            return R.layout.fragment_shop_all_recycleview;
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        boolean isNeedLoad = true;
        // isNeedLoad is false when data is local or comes from a keyword search; for example, type
        // VIEW_TYPE_MULTIPLE_SEARCH with localList == null still gives false.
        if (localList != null || showType == CourseAdapter.VIEW_TYPE_MULTIPLE_SEARCH) {
            isNeedLoad = false;
        }
        if (showType == -1) {
            mRevBaseAdapter = new CourseAdapter(getActivity(), true);
        } else {
            mRevBaseAdapter = new CourseAdapter(getActivity(), showType, isNeedLoad);
        }
        return mRevBaseAdapter;
    }

    @Override
    protected void getDataList() {
        // Local data is set once with no paging, so loadMoreData is never reached through this
        // branch.
        if (localList != null) {
            mRevBaseAdapter.setData(localList);
        } else if (showType == CourseAdapter.VIEW_TYPE_MULTIPLE_SEARCH) {
            // keyword stays null until a "course" search event has been received.
            mPresenter.query(keyword, getCurrentPage());
        } else {
            mPresenter.getCourseSigns(getCurrentPage(), isGive);
        }
    }

    /**
     * 事件订阅，用于监听搜索条件变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshSearchData(SearchDataUpdateEvent searchUpdateEvent) {
        if (searchUpdateEvent != null) {
            // Events for other search types are ignored, so sibling search tabs do not reload this
            // list.
            if ("course".equals(searchUpdateEvent.getSearchType())) {
                keyword = searchUpdateEvent.getTextChange();
                // 刷新数据
                refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps each resume after the first from registering the same
        // subscriber again, since the fragment only unregisters in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected MyCoursePresenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void loadData(List<CourseInfoEntity> data) {
        // Ends the refresh indicator first, then replaces the adapter contents with the first
        // page.
        finishRefresh();
        mRevBaseAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<CourseInfoEntity> data) {
        // Appends the next page to the items already shown instead of replacing them.
        finishLoadMore();
        mRevBaseAdapter.addData(data);
    }

}
