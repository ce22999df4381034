/*
 * Shows a paged list of resource groups. The type is fixed to "RESOURCE_GROUP", and an analytics
 * event is recorded each time the user starts dragging the list. The presenter fills the adapter
 * through loadData on a refresh and loadMoreData for later pages.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupEntity;
import org.zendeto.bsapp.ui.adapter.resource.ResourceGroupAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.ResourceGroupPresenter;
import org.zendeto.bsapp.util.UmengUtils;

/**
 * 资源汇类列表fragment
 */
public class ResourceGroupFragment extends BaseRvFragment<ResourceGroupPresenter> implements ILoadDataView<List<ResourceGroupEntity>> {
	/**
	 * Bound through ResourceGroupFragment_ViewBinding.
	 */
	@BindView(R.id.rl_container)
	RelativeLayout rl_container;

	private ResourceGroupAdapter mResourceClubAdapter;
	/**
	 * Set in initToolbar. setAdapter and getDataList both pass it on, and it is null until
	 * initToolbar has run.
	 */
	private String mType;

	@Override
	protected void initToolbar() {
		super.initToolbar();
		mType = "RESOURCE_GROUP";
		mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// This state is entered once at the start of each touch drag, so one event is
				// logged per drag. Fling and idle states are not logged.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					UmengUtils.addEvent(getContext(), "UM_scroll_home_res_group");
				}
			}
		});
	}

	@Override
	protected ResourceGroupPresenter createPresenter() {
		return new ResourceGroupPresenter(this);
	}

	@Override
	protected RecyclerView.Adapter setAdapter() {
		mResourceClubAdapter = new ResourceGroupAdapter(getActivity(), null, mType);
		return mResourceClubAdapter;
	}

	@Override
	protected void getDataList() {
		// The second argument is always an empty string here. Only the type and the page change.
		mPresenter.getResourceGroupList(mType, "", getCurrentPage());
	}

	@Override
	public void loadData(List<ResourceGroupEntity> list) {
		mResourceClubAdapter.setData(list);
		finishRefresh();
	}

	@Override
	public void loadMoreData(List<ResourceGroupEntity> list) {
		mResourceClubAdapter.addData(list);
		finishLoadMore();
	}

}
