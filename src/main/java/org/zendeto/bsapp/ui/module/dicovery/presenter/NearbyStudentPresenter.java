/*
 * Requests students near a latitude and longitude one page at a time. Each page is passed to an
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

/**
 * 附近的同学
 */
public class NearbyStudentPresenter extends BasePresenter {

	private ILoadDataView mILoadDataView;
	private final DiscoveryApi mDiscoveryApi;

	public NearbyStudentPresenter(ILoadDataView loadDataView) {
		super(loadDataView);
		this.mILoadDataView = loadDataView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	public void getNearbyStudents(double latitude, double longitude, int currentPage) {
		request(mDiscoveryApi.getNearbyStudents(getToken(), latitude, longitude, currentPage), new BaseObserver(mILoadDataView) {
			@Override
			public void onSuccess(ResultEntity t) {
				List data = t.getData();
				// For page 1, loadData is called even with an empty list, and showNoData follows
				// afterwards. Both calls arrive, in that order, when nothing is nearby.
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
				LogUtils.e(NearbyStudentPresenter.class, "获取附近的同学列表:error" + msg);
			}
		});
	}

}
