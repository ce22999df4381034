/*
 * Shows a paged list of grades: getDataList asks MyGradePresenter for the current page, loadData
 * replaces the adapter's data and loadMoreData appends to it. Any activity result with RESULT_OK
 * resets to page 1 and reloads, whatever the request code.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.adapter.discovery.GradeAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.MyGradePresenter;

public class MyGradeFragment extends BaseRvFragment<MyGradePresenter> implements ILoadDataView<List<GradeEntity>> {

	private GradeAdapter mGradeAdapter;

	@Override
	protected RecyclerView.Adapter setAdapter() {
		mGradeAdapter = new GradeAdapter(this);
		return mGradeAdapter;
	}

	@Override
	protected void getDataList() {
		// The current page from the base class selects which page is fetched.
		mPresenter.getGradeList(getCurrentPage());
	}

	@Override
	protected MyGradePresenter createPresenter() {
		return new MyGradePresenter(this);
	}

	@Override
	public void loadData(List<GradeEntity> list) {
		finishRefresh();
		mGradeAdapter.setData(list);
	}

	@Override
	public void loadMoreData(List<GradeEntity> list) {
		mGradeAdapter.addData(list);
		finishLoadMore();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// The page and the load-more flag are reset before getDataList, so the reload asks for
		// page 1 again.
		setCurrentPage(1);
		setIsLoadMore(false);
		getDataList();
	}
}
