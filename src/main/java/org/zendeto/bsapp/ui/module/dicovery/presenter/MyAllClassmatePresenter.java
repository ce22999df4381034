/*
 * Fetches the students of one class into a MyClassmateAdapter and the grade list into an
 * IMyAllClassmateView. Each call goes to DiscoveryApi through request() with a BaseObserver that
 * answers asynchronously. Results arrive in onSuccess, and onError only logs the message.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.discovery.MyClassmateAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IMyAllClassmateView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyAllClassmatePresenter extends BasePresenter {

	/**
	 * Kept next to the reference passed to super so the callbacks can call view-specific methods
	 * such as setGradeList and showNoData.
	 */
	private IMyAllClassmateView mIMyAllClassmateView;
	private final DiscoveryApi mDiscoveryApi;

	public MyAllClassmatePresenter(IMyAllClassmateView iMyAllClassmateView) {
		super(iMyAllClassmateView);
		this.mIMyAllClassmateView = iMyAllClassmateView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	/**
	 * The page goes straight to the adapter, not the view, and there is no empty check, so an
	 * empty or final page still reaches setData.
	 */
	public void getClassmateList(MyClassmateAdapter myClassmateAdapter, String classId, int currentPage) {
		request(mDiscoveryApi.getStudentByClassId(getToken(), classId, currentPage), new BaseObserver(mIMyAllClassmateView) {
			@Override
			public void onSuccess(ResultEntity t) {
				List data = t.getData();
				myClassmateAdapter.setData(data);
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(MyAllClassmatePresenter.class, "获取我的同学列表:error" + msg);
			}
		});
	}

	public void getGradeList() {
		// The arguments 1 and 900 stand where MyGradePresenter passes the page number and 10, so
		// this is a single request. An empty result shows the no-data state instead of calling
		// setGradeList.
		request(mDiscoveryApi.getGradeList(getToken(), 1, 900), new BaseObserver(mIMyAllClassmateView, BaseObserver.STATUS_NORMAL) {
			@Override
			public void onSuccess(ResultEntity t) {
				List data = t.getData();
				if (ValidationUtil.isEmpty(data)) {
					mIMyAllClassmateView.showNoData();
				} else {
					mIMyAllClassmateView.setGradeList(data);
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(MyAllClassmatePresenter.class, "获取班级列表:error" + msg);
			}
		});
	}

}
