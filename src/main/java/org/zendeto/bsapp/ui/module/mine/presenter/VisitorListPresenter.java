/*
 * Loads one page of visitors for a user name and sends it to the list view, telling a first load
 * apart from loading more pages.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class VisitorListPresenter extends BasePresenter {

	private final UserApi mUserApi;
	private ILoadDataView mILoadDataView;

	public VisitorListPresenter(ILoadDataView iLoadDataView) {
		super(iLoadDataView);
		this.mILoadDataView = iLoadDataView;
		mUserApi = RetrofitHelper.create(UserApi.class);
	}

	/**
	 * A currentPage of 1 means a fresh load; any other value is treated as a further page.
	 */
	public void getVisitor(final int currentPage, String userName) {
		request(mUserApi.getVisitorList(getToken(), userName, currentPage), new BaseObserver<ResultEntity>(mILoadDataView) {

			@Override
			public void onSuccess(ResultEntity result) {
				List data = result.getData();

				// 第一页：无数据时显示空页面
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
			public void onError(String error) {
				LogUtils.e(VisitorListPresenter.class, "获取海报分享记录:error" + error);
			}
		});
	}
}
