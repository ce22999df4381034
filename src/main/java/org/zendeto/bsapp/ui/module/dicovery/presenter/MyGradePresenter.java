/*
 * Loads the grade list page by page into an ILoadDataView, asynchronously through request() with a
 * BaseObserver, and logs failures.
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

public class MyGradePresenter extends BasePresenter {

	private ILoadDataView mILoadDataView;
	private final DiscoveryApi mDiscoveryApi;

	public MyGradePresenter(ILoadDataView loadDataView) {
		super(loadDataView);
		this.mILoadDataView = loadDataView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	/**
	 * Each call sends currentPage with a fixed 10. For example, page 1 with no items shows the
	 * no-data state, and page 1 with items calls loadData. Page 2 always calls loadMoreData, even
	 * when the list is empty.
	 */
	public void getGradeList(int currentPage) {
		request(mDiscoveryApi.getGradeList(getToken(), currentPage, 10), new BaseObserver(mILoadDataView) {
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
				LogUtils.e(MyGradePresenter.class, "获取班级列表:error" + msg);
			}
		});
	}

}
