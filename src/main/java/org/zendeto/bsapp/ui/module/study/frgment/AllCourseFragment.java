/*
 * Shows a paged course list whose query is rebuilt from the fragment's current search, sort and
 * filter fields each time a page is requested. sort, filter, filterCourseType and onSearch each
 * store their arguments and call refresh. getDataList, which the base list fragment invokes, turns
 * those fields into a where-map and passes it to the presenter together with the page number,
 * keyword and ordering. The presenter answers through loadData, which replaces the adapter items,
 * or loadMoreData, which appends to them.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.util.ArrayMap;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.ui.adapter.study.CourseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.study.common.StudyConstant;
import org.zendeto.bsapp.ui.module.study.presenter.AllCoursePresenter;

public class AllCourseFragment extends BaseRvFragment<AllCoursePresenter> implements ILoadDataView<List<CourseInfoEntity>>, SearchListener {
    private CourseAdapter mRevBaseAdapter;
    /**
     * All query fields start as null, which means no constraint. Each field keeps its last value
     * until its own setter replaces it, so a filter stays active across later searches and sorts.
     */
    private String keyStr = null;
    private String orderBy = null;
    private String orderType = null;
    private String courseType = null;
    private String startPrice = null;
    private String endPrice = null;
    private String courseType1 ;
    private String courseType2 ;

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_shop_all_recycleview;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mRevBaseAdapter = new CourseAdapter(getActivity(), false);
        return mRevBaseAdapter;
    }

    @Override
    protected void getDataList() {
        // A new map is built on every call, so keys from an earlier filter cannot carry into this
        // request.
        Map<String, String> courseWhereMap = new ArrayMap<>();
        if (courseType != null) {
            // 课程类型
            courseWhereMap.put("courseContinueType", courseType);
        }

        // 课程类型：免费  价格没有限制
        if ("".equals(startPrice) && "".equals(endPrice)) {
            // This free-only branch is taken only when both bounds are empty strings. Null bounds
            // instead skip both price keys, so filter(t, null, null) sends no price key and no
            // coursePayType.
            courseWhereMap.put("coursePayType", StudyConstant.COURSE_FREE_PAY);
        } else {
            // One bound on its own is enough to restrict results to paid courses. For example,
            // startPrice "10" with endPrice null sends startCoursePayAmount=10 and
            // coursePayType=付费 with no upper bound. An empty string paired with a real value on
            // the other side is still sent as a bound.
            if (startPrice != null) {
                // 价格下限
                courseWhereMap.put("startCoursePayAmount", startPrice);
                // 收费情况
                courseWhereMap.put("coursePayType", StudyConstant.COURSE_NEED_PAY);
            }
            if (endPrice != null) {
                // 价格上限
                courseWhereMap.put("endCoursePayAmount", endPrice);
                // 收费情况
                courseWhereMap.put("coursePayType", StudyConstant.COURSE_NEED_PAY);
            }
        }
        if (courseType1!= null) {
            courseWhereMap.put("courseType1", courseType1);
        }
        if (courseType2!= null) {
            courseWhereMap.put("courseType2", courseType2);
        }

        // The same filter fields feed both first-page and load-more requests, so paging keeps the
        // active search, sort and filters.
        mPresenter.getCourseModels(getCurrentPage(), keyStr, orderBy, orderType, courseWhereMap);
    }

    @Override
    protected AllCoursePresenter createPresenter() {
        return new AllCoursePresenter(this);
    }

    @Override
    public void loadData(List<CourseInfoEntity> data) {
        finishRefresh();
        mRevBaseAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<CourseInfoEntity> data) {
        finishLoadMore();
        mRevBaseAdapter.addData(data);
    }

    /**
     * 排序
     *
     * @param orderBy
     * @param orderType
     */
    public void sort(String orderBy, String orderType) {
        // Both values go to the presenter unchanged. The StudyConstant COURSE_ORDER_BY_* values
        // are column names, and COURSE_ORDER_TYPE_* are asc or desc.
        this.orderBy = orderBy;
        this.orderType = orderType;
        refresh();
    }

    /**
     * 筛选
     *
     * @param courseType
     */
    public void filter(String courseType, String startPrice, String endPrice) {
        // All three fields are overwritten together, so passing null for one clears whatever was
        // set before.
        this.courseType = courseType;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        refresh();
    }

    public void filterCourseType( String courseType1,String courseType2) {
        // Passing null for either one removes that key from the next query.
        this.courseType1 = courseType1;
        this.courseType2 = courseType2;
        refresh();
    }

    @Override
    public void onSearch(String searchKey) {
        // The new key replaces the previous one; null removes the keyword.
        keyStr = searchKey;
        refresh();
    }
}
