/*
 * Shows recommended courses as a paged list. getDataList asks the presenter for the current page,
 * and the result comes back through loadData, which replaces the list, or loadMoreData, which
 * appends to it.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.ui.adapter.study.CourseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.study.presenter.RecommendCoursePresenter;

public class RecommendCourseFragment extends BaseRvFragment<RecommendCoursePresenter> implements ILoadDataView<List<CourseInfoEntity>> {

	private CourseAdapter mCourseAdapter;

	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_recomment_course;
	}

	@Override
	protected RecyclerView.Adapter setAdapter() {
		// The boolean constructor is the one MyCourseFragment uses for the -1 view type.
		mCourseAdapter = new CourseAdapter(getActivity(), false);
		return mCourseAdapter;
	}

	@Override
	protected void getDataList() {
		// Requests the page given by the base fragment's current page counter.
		mPresenter.getRecommendCourseQvods(getCurrentPage());
	}

	@Override
	protected RecommendCoursePresenter createPresenter() {
		return new RecommendCoursePresenter(this);
	}

	@Override
	public void loadData(List<CourseInfoEntity> data) {
		finishRefresh();
		// Replaces the whole list with the first page after ending the refresh indicator.
		mCourseAdapter.setData(data);
	}

	@Override
	public void loadMoreData(List<CourseInfoEntity> data) {
		finishLoadMore();
		// Appends the page after ending the load-more indicator.
		mCourseAdapter.addData(data);
	}

}
