/*
 * Requests companies near a latitude, longitude and address one page at a time. Each page is
 * passed to an ILoadDataView through request() and a BaseObserver, and failures are only logged.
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

/**
 * 附近的企业
 */
public class NearbyCompanyPresenter extends BasePresenter {

	private ILoadDataView mILoadDataView;
	private final DiscoveryApi mDiscoveryApi;

	public NearbyCompanyPresenter(ILoadDataView loadDataView) {
		super(loadDataView);
		this.mILoadDataView = loadDataView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	public void getNearbyCompany(double latitude, double longitude, String address, int currentPage) {
		request(mDiscoveryApi.getNearbyCompany(getToken(), latitude, longitude, address, currentPage), new BaseObserver(mILoadDataView) {
			@Override
			public void onSuccess(ResultEntity t) {
				List data = t.getData();
				// Page 1 always goes to loadData first, and showNoData follows only if that page
				// was empty. For an empty first page the view therefore receives both calls, in
				// that order.
				if (currentPage == 1) {
					mILoadDataView.loadData(data);
					if (ValidationUtil.isEmpty(data)) {
						mILoadDataView.showNoData();
					}
				} else {
					// Pages 2 and up go to loadMoreData with no empty check.
					mILoadDataView.loadMoreData(data);
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(NearbyCompanyPresenter.class, "获取附近的公司列表:error" + msg);
			}
		});
	}

}
