/*
 * Shows a destination, read from the launching intent, as a marker on a Tencent map, then requests
 * location permission and starts location updates to learn the user's current position. Each
 * successful fix overwrites currentLat and currentLng. Tapping the marker's bubble opens a dialog
 * that passes the destination and current position to the presenter for route planning, but only
 * after a fix has arrived. The map view is told of the activity's pause, resume, stop and destroy
 * steps, and location updates are removed on destroy.
 */
package org.zendeto.bsapp.plugin.im.location;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import butterknife.BindView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.NearbyCompanyEntity;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.ui.adapter.discovery.CustomInfoWindowAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.presenter.MapPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IMapView;
import org.zendeto.bsapp.ui.widget.dialog.MapDialog;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class OpenMapLocationActivity extends BaseToolbarActivity
		implements TencentLocationListener, IMapView {
	
	@BindView(R.id.map_view)
	MapView mMapview;
	
	// 地图对象
	private TencentMap tencentMap;
	
	// 定位服务
	private TencentLocationManager mLocationManager;
	//路径规划起始位置经纬度
	private double currentLat;
	private double currentLng;
	//路径规划结束位置经纬度
	private double moveLat;
	private double moveLng;
	//目的地地址
	private String address;
	
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
			@Override
			public void onMenuClick() {
				finish();
			}
		});
		setTitle(getString(R.string.location));
	}
	
	@Override
	protected int setResLayoutId() {
		return R.layout.activity_open_map_location;
	}
	
	@Override
	protected BasePresenter createPresenter() {
		return new MapPresenter(this);
	}
	
	@Override
	protected void initViews() {
		// Kept as the destination when the intent carries no latitude or longitude extra.
		moveLat = -100.0;
		moveLng = -100.0;
		
		Intent intent = getIntent();
		moveLat = intent.getDoubleExtra(LocationExtras.LATITUDE, moveLat);
		moveLng = intent.getDoubleExtra(LocationExtras.LONGITUDE, moveLng);
		// May be null when no address extra was passed; it becomes the marker title shown in the
		// bubble.
		address = intent.getStringExtra(LocationExtras.ADDRESS);
		// 地图初始化
		tencentMap = mMapview.getMap();
		// 设置卫星地图（默认为false即可，不需要显示卫星地图）
		tencentMap.setSatelliteEnabled(false);
		// 是否显示路况（默认的为false即可，不需要显示）
		tencentMap.setTrafficEnabled(false);
		// 移动地图到目标位置
		LatLng target = new LatLng(moveLat, moveLng);
		tencentMap.setCenter(
				target);
		tencentMap.setZoom(20);
		// 自定义气泡的样式
		CustomInfoWindowAdapter adapter = new CustomInfoWindowAdapter(this);
		// This one adapter instance also receives the marker and the bubble click listener below.
		tencentMap.setInfoWindowAdapter(adapter);
		// 设置标注覆盖物
		Marker marker = tencentMap
				.addMarker(new MarkerOptions().position(target)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.map_center_icon))
						.title(address));
		
		// 将marker添加到适配器里面
		adapter.addMarker(marker);
		// 自定义在气泡上的响应事件（点击气泡，选择地图导航）
		adapter.setOnClickWindowListener(new CustomInfoWindowAdapter.OnClickWindowListener() {
			@Override
			public void onClickWindow(Marker marker) {
				// Both fields keep their default 0 until onLocationChanged records a successful
				// fix, so route planning is blocked before the current position is known; a real
				// fix at exactly 0,0 would also be blocked.
				if (currentLat == 0 && currentLng == 0) {
					ToastUtils.showLongCenterToast(OpenMapLocationActivity.this,
							"请开启定位并刷新界面！");
				} else {
					showMapDialog();
				}
			}
		});
		//展示标记气泡
		marker.showInfoWindow();
		
		// 调用定位服务
		PermissionUtils.requestPermissions(this, 500,
				new String[] {
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION
				}, new PermissionUtils.OnPermissionListener() {
					@Override
					public void onPermissionGranted() {
						// On Android 7.0 and above, a toast warns when NetworkUtil.isOPen returns
						// false, but startLocate runs in either case.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							// 7.0及以上未开启定位时提示用户开启
							if (NetworkUtil.isOPen(OpenMapLocationActivity.this) == false) {
								ToastUtils.showLongCenterToast(OpenMapLocationActivity.this,
										getString(R.string.locate_tip));
							}
						}
						startLocate();
					}
					
					@Override
					public void onPermissionDenied(String[] permission, boolean neverAsk) {
						// When permission is refused, startLocate never runs and mLocationManager
						// stays null, so a bubble tap only shows the enable-location toast.
						ToastUtils.showLongCenterToast(OpenMapLocationActivity.this,
								getString(R.string.reject_locate_permission_tip));
					}
				});
		
	}
	
	// 开始定位
	private void startLocate() {
		// The manager is kept in a field so onDestroy can remove this activity as a listener.
		TencentLocationRequest mLocationRequest = TencentLocationRequest.create();
		// Cached positions are allowed, so the first fix may come from cache; the interval 100000
		// and request level 3 go to the SDK unchanged.
		mLocationRequest.setAllowCache(true).setInterval(100000).setRequestLevel(3);
		//根据设置好的TencentLocationRequest接口参数，注册回调接口，完成后即获取了位置信息的更新
		mLocationManager = TencentLocationManager.getInstance(this);
		mLocationManager.requestLocationUpdates(mLocationRequest, this);
	}
	
	/**
	 * 显示百度地图、mini地图选择dialog
	 */
	public void showMapDialog() {
		// Both choices pass the destination first, then the current position and the address; the
		// coordinates are read at tap time, so the latest fix is used.
		MapDialog dialog = new MapDialog(this);
		dialog.show();
		dialog.setOnClickListener(new MapDialog.OnClickListener() {
			
			@Override
			public void onClickBaidu() {
				mPresenter.comBaiduRoute(OpenMapLocationActivity.this, moveLat, moveLng, currentLat,
						currentLng, address);
			}
			
			@Override
			public void onClickGaoDe() {
				mPresenter.comMinimapRoute(OpenMapLocationActivity.this, moveLat, moveLng, currentLat,
						currentLng, address);
			}
		});
	}
	
	/**
	 * Required by IMapView; nothing is done with the list here.
	 */
	@Override
	public void setCompanyData(List<NearbyCompanyEntity> companyList) {
	
	}
	
	@Override
	public void onDestroy() {
		// Null when permission was never granted, because startLocate is the only place that sets
		// it; removing updates stops callbacks to the destroyed activity.
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
		}
		if (mMapview != null) {
			mMapview.onDestroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Each lifecycle step is forwarded to the map view before the activity's own handling
		// runs.
		if (mMapview != null) {
			mMapview.onPause();
		}
		
		super.onPause();
	}
	
	@Override
	public void onResume() {
		if (mMapview != null) {
			mMapview.onResume();
		}
		super.onResume();
	}
	
	@Override
	public void onStop() {
		if (mMapview != null) {
			mMapview.onStop();
		}
		
		super.onStop();
	}
	
	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String errorMsg) {
		// Only a successful fix updates the stored position; a failure is logged and the previous
		// values, which start at 0, stay in place.
		if (errorCode == TencentLocation.ERROR_OK) { // 定位成功
			double latitude = tencentLocation.getLatitude(); // 获取纬度
			double longitude = tencentLocation.getLongitude(); // 获取经度
			currentLat = latitude;
			currentLng = longitude;
			LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());
		} else { // 定位失败
			LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + errorCode + ",错误描述=" + errorMsg);
		}
	}
	
	/**
	 * Location status changes are ignored.
	 */
	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	
	}
}
