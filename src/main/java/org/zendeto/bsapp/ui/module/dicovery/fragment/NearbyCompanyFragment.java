/*
 * Shows a paged list of companies near the user, filtered by the resource group id passed in
 * through newInstance. initData sets a fixed default position and asks for location permission.
 * Once permission is granted, the Tencent location SDK is started and every successful fix updates
 * the presenter and reloads the list. The presenter answers through loadData for a refresh or
 * loadMoreData for the next page. Location updates are removed in onDestroyView.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.NearbyCompanyEntity;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.ui.adapter.discovery.NearbyCompanyAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.NearbyCompanyPresenter;
import org.zendeto.bsapp.ui.module.resource.activity.ChooseCityActivity;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class NearbyCompanyFragment extends BaseRvFragment<NearbyCompanyPresenter> implements ILoadDataView<List<NearbyCompanyEntity>>, TencentLocationListener {


	/**
	 * Created in setAdapter; loadData and loadMoreData write into it.
	 */
	private NearbyCompanyAdapter mNearbyCompanyAdapter;
	/**
	 * Latitude sent with each list request; it holds the default from initData until the first
	 * successful fix replaces it.
	 */
	private double mLat;
	private double mLng;
	/**
	 * Group filter read from the "res_group_id" argument; it stays null if the fragment was built
	 * without arguments.
	 */
	private String mGroupId;

	/**
	 * Use this factory rather than the constructor, so the group id is stored under the same key
	 * that initViews reads back.
	 */
	public static NearbyCompanyFragment newInstance(String groupId) {
		Bundle bundle = new Bundle();
		bundle.putString("res_group_id", groupId);
		NearbyCompanyFragment fragment = new NearbyCompanyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Besides the list setup done by the base class, this adds a divider and reads the group
		// id.
		setDivide(new DividerItemDecoration(getActivity(), 0));
		Bundle arguments = getArguments();
		if (arguments != null) {
			mGroupId = arguments.getString("res_group_id");
		}
	}

	@Override
	protected void initData() {
		// Fixed fallback coordinates, so getDataList has a position to send if permission is
		// denied or no fix ever arrives.
		mLat = 39.90;
		mLng = 116.30;
		// 500 is the request code handed to PermissionUtils; asking for both fine and coarse
		// location lets the SDK use whichever is granted.
		PermissionUtils.requestPermissions(getActivity(), 500, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionUtils.OnPermissionListener() {
			@Override
			public void onPermissionGranted() {
				// On Android N and newer, a toast warns when NetworkUtil.isOPen reports the device
				// setting as off. Locating starts either way, so the toast is only a hint.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// 提示用户设备未开启定位
					if (NetworkUtil.isOPen(getActivity()) == false) {
						ToastUtils.showLongCenterToast(getActivity(), getString(R.string.locate_tip));
					}
				}
				startLocate();
			}

			@Override
			public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
				ToastUtils.showLongCenterToast(getActivity(), getString(R.string.reject_nearby_student_permission_tip));
			}
		});
	}

	/**
	 * Registers this fragment as the listener, so results arrive in onLocationChanged. Cached
	 * fixes are allowed, and the interval is 100000 in the SDK's units.
	 */
	private void startLocate() {
		// 1. 创建定位请求对象
		TencentLocationRequest request = TencentLocationRequest.create();
		// 2. 配置定位参数
		request.setAllowCache(true).setInterval(100000).setRequestLevel(3);

		// 3. 启动定位
		final TencentLocationManager locationManager = TencentLocationManager.getInstance(getActivity());

		// The listener stays registered until removeUpdates in onDestroyView, so repeated
		// callbacks can arrive.
		locationManager.requestLocationUpdates(request, this);

		int requestLevel = request.getRequestLevel();
		LogUtils.e(ChooseCityActivity.class, "  request.getRequestLevel():" + requestLevel);
	}


	@Override
	protected RecyclerView.Adapter setAdapter() {
		mNearbyCompanyAdapter = new NearbyCompanyAdapter(getActivity(), null);
		return mNearbyCompanyAdapter;
	}

	@Override
	protected void getDataList() {
		// The current page from the base class is sent along with the latest coordinates and the
		// group id.
		mPresenter.getNearbyCompany(mLat, mLng, mGroupId, getCurrentPage());
	}

	@Override
	protected NearbyCompanyPresenter createPresenter() {
		return new NearbyCompanyPresenter(this);
	}

	@Override
	public void loadData(List<NearbyCompanyEntity> list) {
		// A refresh replaces the adapter data and closes the refresh indicator.
		mNearbyCompanyAdapter.setData(list);
		finishRefresh();
	}


	@Override
	public void loadMoreData(List<NearbyCompanyEntity> list) {
		// A later page is appended, and the load-more indicator is closed.
		mNearbyCompanyAdapter.addData(list);
		finishLoadMore();
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
		// On any error code the coordinates stay as they were and no reload happens; only the code
		// and reason are logged.
		if (error == TencentLocation.ERROR_OK) {
			mLat = tencentLocation.getLatitude();
			mLng = tencentLocation.getLongitude();
			// The presenter receives the new position before the reload. Each later fix requests
			// the list again at the current page.
			mPresenter.updateLocation(mLat, mLng);
			getDataList();
			LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());
		} else {
			LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + error + ",错误描述=" + reason);
		}
	}

	/**
	 * Status changes from the location SDK are ignored.
	 */
	@Override
	public void onStatusUpdate(String name, int status, String desc) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TencentLocationManager locationManager = TencentLocationManager.getInstance(getActivity());
		// Unregisters the listener added in startLocate, so the SDK stops calling back into this
		// fragment once its view is gone.
		locationManager.removeUpdates(this);
	}
}
