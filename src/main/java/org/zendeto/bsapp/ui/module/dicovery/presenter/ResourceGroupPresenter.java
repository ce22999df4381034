/*
 * Searches resource groups by keyword and group id, page by page. Each page goes to an
 * ILoadDataView through request() and a BaseObserver, and failures are only logged.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ResourceGroupPresenter extends BasePresenter {

	private ILoadDataView mILoadDataView;
	private final DiscoveryApi mDiscoveryApi;

	public ResourceGroupPresenter(ILoadDataView loadDataView) {
		super(loadDataView);
		this.mILoadDataView = loadDataView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	public void getResourceGroupList(String search, String groupId, int currentPage) {
		// search and groupId are sent as given. Page 1 shows the no-data state when empty and
		// otherwise calls loadData. Pages 2 and up always call loadMoreData, even with an empty
		// list.
		request(mDiscoveryApi.getResGroupList(getToken(), search, groupId, currentPage), new BaseObserver(mILoadDataView) {
			@Override
			public void onSuccess(ResultEntity t) {
				List data = t.getData();
				if (currentPage == 1) {
					if (ValidationUtil.isEmpty(data)) {
						mILoadDataView.showNoData();
					} else {
						mILoadDataView.loadData(data);
					}
				} else {
					mILoadDataView.loadMoreData(data);
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ResourceGroupPresenter.class, "获取资源汇列表:error" + msg);
			}
		});
	}

}
