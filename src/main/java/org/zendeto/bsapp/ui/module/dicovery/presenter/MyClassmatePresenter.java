/*
 * Loads the students of a class page by page into an ILoadDataView and opens a map dialog whose
 * two choices hand the route to inherited BasePresenter methods. It also sorts classmate lists
 * with PinyinComparator. The network call runs asynchronously through request() and a
 * BaseObserver, while the dialog and the sort run synchronously on the caller's thread.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.MyClassmateEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.widget.dialog.MapDialog;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.PinyinComparator;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyClassmatePresenter extends BasePresenter {

	private ILoadDataView mILoadDataView;
	private final DiscoveryApi mDiscoveryApi;

	public MyClassmatePresenter(ILoadDataView loadDataView) {
		super(loadDataView);
		this.mILoadDataView = loadDataView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	/**
	 * Despite its name, this loads students through getStudentByClassId. Page 1 either fills the
	 * view or, when empty, shows the no-data state. Every later page goes to loadMoreData, even an
	 * empty one.
	 */
	public void getGradeList(String classId, int currentPage) {
		request(mDiscoveryApi.getStudentByClassId(getToken(), classId, currentPage), new BaseObserver(mILoadDataView, BaseObserver.STATUS_NORMAL) {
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
				LogUtils.e(MyClassmatePresenter.class, "获取我的同学列表:error" + msg);
			}
		});
	}

	/**
	 * 显示地图选择框
	 */
	public void showMapDialog(Context context, String strLat, String strLng, double currentLat,
							  double currentLng, String companyAddress) {
		// The dialog is shown before the strings are parsed. A null or non-numeric strLat or
		// strLng makes Double.valueOf throw while the dialog is already visible and before any
		// listener is set.
		MapDialog mapDialog = new MapDialog(context);
		mapDialog.show();
		double lat = Double.valueOf(strLat);
		double lng = Double.valueOf(strLng);
		// Both choices pass on the parsed destination, the caller's current position and the
		// address unchanged. lat and lng are effectively final, so the anonymous listener can
		// capture them.
		mapDialog.setOnClickListener(new MapDialog.OnClickListener() {
			@Override
			public void onClickBaidu() {
				MyClassmatePresenter.this.comBaiduRoute(context, lat, lng, currentLat, currentLng, companyAddress);
			}

			@Override
			public void onClickGaoDe() {
				MyClassmatePresenter.this.comMinimapRoute(context, lat, lng, currentLat, currentLng, companyAddress);
			}
		});
	}

	/**
	 * 按照拼音排序
	 */
	public List<MyClassmateEntity> orderByPinyin(List<MyClassmateEntity> list) {
		// Sorts the given list in place and returns the same instance, so the caller's list is
		// reordered as well.
		Collections.sort(list, new PinyinComparator("班务"));
		return list;
	}

}
