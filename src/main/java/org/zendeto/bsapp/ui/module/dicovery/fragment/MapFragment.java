/*
 * Shows a map with markers for nearby companies and lets the user start a route to one of them.
 * initViews centers the map, installs CustInfoWindow as the bubble adapter and asks for location
 * permission; once permission is granted, startLocate subscribes this fragment to location
 * updates. Each successful fix records the user's position, reports it to MapPresenter, requests
 * companies around it and animates the map there, while each finished camera move requests
 * companies around the new map center. MapPresenter answers through setCompanyData, which rebuilds
 * all markers and bubbles, and tapping a bubble opens MapDialog, whose choices hand destination
 * and current position back to the presenter.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.NearbyCompanyEntity;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.dicovery.presenter.MapPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IMapView;
import org.zendeto.bsapp.ui.widget.dialog.MapDialog;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class MapFragment extends BaseFragment<MapPresenter> implements TencentLocationListener,TencentMap.OnMapCameraChangeListener,
        IMapView{

    /**
     * Bound by MapFragment_ViewBinding and set to null on unbind, which is why the lifecycle
     * methods check it.
     */
    @BindView(R.id.map_view)
    MapView mMapview;
    /**
     * 腾讯地图
     */
    private TencentMap tencentMap;
    /**
     * 定位管理类
     */
    private TencentLocationManager mLocationManager;
    /**
     * 地图中心经度
     */
    private double lng;
    /**
     * 地图中心纬度
     */
    private double lat;
    /**
     * 当前定位纬度
     */
    private double currentLat;
    /**
     * 当前定位经度
     */
    private double currentLng;
    /**
     * 目的地纬度
     */
    private double destLat;
    /**
     * 目的地经度
     */
    private double destLng;
    /**
     * 目的地名称
     */
    private String companyAddress;
    @BindView(R.id.iv_center)
    ImageView mIvCenter;
    /**
     * 自定义气泡信息
     */
    private CustInfoWindow custInfoWindow;
    /**
     * Read from the arguments and passed unchanged to every getNearbyCompany call; it stays null
     * when the fragment has no arguments.
     */
    private String mGroupId;

    /**
     * Stores the group id under "res_group_id", the same key initViews reads back.
     */
    public static MapFragment newInstance(String resGroupId) {
        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", resGroupId);
        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    protected void initViews() {
        // Starting map center, used until the first location fix or camera move; it is kept in lat
        // and lng so the fields match what the map shows.
        lat = 39.90851824;
        lng = 116.3973999023;
        Bundle args = getArguments();
        if (args != null) {
            mGroupId = args.getString("res_group_id");
        }
        tencentMap = mMapview.getMap();
        // Registering this listener makes every finished pan or zoom reload companies through
        // onCameraChangeFinish.
        tencentMap.setOnMapCameraChangeListener(this);
        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);
        LatLng position = new LatLng(lat, lng);
        tencentMap.setCenter(position);
        tencentMap.setZoom(16);
        custInfoWindow = new CustInfoWindow();
        // The same CustInfoWindow instance is kept in a field so setCompanyData can register
        // markers in its cache.
        tencentMap.setInfoWindowAdapter(custInfoWindow);

        //开启定位
        PermissionUtils.requestPermissions(mContext, 500, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, new PermissionUtils.OnPermissionListener() {
            // Locating starts whatever the switch check below returns; on API 24 and above the
            // toast is only a warning.
            @Override
            public void onPermissionGranted() {
                //7.0以上需要判断定位总开关是否开启
                if (Build.VERSION.SDK_INT >= 24) {
                    if (!NetworkUtil.isOPen(mContext)) {
                        ToastUtils.showLongCenterToast(mContext, getString(R.string.locate_tip));
                    }
                }
                startLocate();

            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // No locating is started on denial, so the map keeps its starting center and only
                // camera moves fetch companies.
                ToastUtils.showLongCenterToast(mContext, getString(R.string.reject_locate_permission_tip));
            }
        });
    }

    /**
     * 开启定位
     */
    private void startLocate() {
        // Cached positions are allowed and the request repeats at the set interval; fixes arrive
        // in onLocationChanged because this fragment is the listener.
        TencentLocationRequest request = TencentLocationRequest.create();
        //允许使用缓存
        request.setAllowCache(true)
                //设置定位时间间隔
                .setInterval(100000)
                //设置定位请求级别
                .setRequestLevel(3);
        // Kept in a field so that onStop and onDestroy can remove this fragment as listener;
        // updates are requested only here, from the permission callback.
        mLocationManager = TencentLocationManager.getInstance(mContext);

        mLocationManager.requestLocationUpdates(request, this);

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        // Only ERROR_OK updates state; any other code is logged and leaves the position and
        // markers unchanged.
        if (errorCode == TencentLocation.ERROR_OK) {
            startAnim();
            //根据获取到的经纬度获取对应的企业列表
            double latitude = tencentLocation.getLatitude();
            double longitude = tencentLocation.getLongitude();
            // Stored for showMapDialog, which passes them as the route start; until the first
            // successful fix they keep their default of 0.0.
            this.currentLat = latitude;
            this.currentLng = longitude;
            //更新我的定位
            mPresenter.updateLocation(latitude, longitude);
            // Companies are requested around the user's own position here, while the map-center
            // fields lat and lng change only in onCameraChangeFinish.
            mPresenter.getNearbyCompany(latitude, longitude, mGroupId);
            LatLng position = new LatLng(latitude, longitude);
            //地图移动至该位置
            tencentMap.animateTo(position);
            LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());
        } else {
            LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + errorCode + ",错误描述=" + reason);
        }
    }

    /**
     * Status changes from the location provider are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Plays the center-pin animation to mark a new search; it is skipped once the view has been
     * unbound.
     */
    private void startAnim() {
        if (mIvCenter == null) {
            return;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_map_center);
        mIvCenter.startAnimation(loadAnimation);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //地图滑动停止后，根据中心点坐标获取对应的企业列表
        startAnim();
        // The center is read from the map rather than from cameraPosition, then stored in lat and
        // lng and used as the search point.
        LatLng mapCenter = tencentMap.getMapCenter();
        this.lng = mapCenter.getLongitude();
        this.lat = mapCenter.getLatitude();
        LogUtils.e(getClass(), "onCameraChangeFinish: 地图变化完成====，经度=" + lng + ",纬度=" + lat);
        mPresenter.getNearbyCompany(lat, lng, mGroupId);
    }

    @Override
    public void setCompanyData(List<NearbyCompanyEntity> data) {
        // Every overlay and the bubble cache are cleared before adding, so each response fully
        // replaces the previous markers; a null or empty list leaves the map empty.
        tencentMap.clearAllOverlays();
        custInfoWindow.removeAll();
        if (!ValidationUtil.isEmpty(data)) {
            for (NearbyCompanyEntity entity : data) {
                Marker marker = addMarkers(entity);
                // Registering the marker builds its bubble view right away, through
                // CustInfoWindow.addMarker.
                custInfoWindow.addMarker(marker);
            }
        }
    }

    /**
     * 添加企业marker
     */
    private Marker addMarkers(NearbyCompanyEntity entity) {
        LatLng latLng = new LatLng(entity.getCompanyLat(), entity.getCompanyLon());
        // The marker title is the company name; the bubble shows it, and showMapDialog reads it
        // back as the destination name.
        return tencentMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_locate)).title(entity.getCompanyName()));

    }

    /**
     * 显示导航方式选择对话框
     */
    public void showMapDialog(Marker marker) {
        // The destination comes from the tapped marker rather than a company entity, so only its
        // title and position are available.
        this.companyAddress = marker.getTitle();
        LatLng position = marker.getPosition();
        this.destLng = position.getLongitude();
        this.destLat = position.getLatitude();
        MapDialog mapDialog = new MapDialog(mContext);
        mapDialog.show();
        // Both choices pass the destination first, then the current position, then the name.
        mapDialog.setOnClickListener(new MapDialog.OnClickListener() {
            @Override
            public void onClickBaidu() {
                mPresenter.comBaiduRoute(getActivity(), destLat, destLng, currentLat, currentLng, companyAddress);
            }

            @Override
            public void onClickGaoDe() {
                mPresenter.comMinimapRoute(getActivity(), destLat, destLng, currentLat, currentLng, companyAddress);
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy() and the location listener is removed
        // afterwards; both are null-checked because views may be unbound and locating may never
        // have started.
        if (mMapview != null) {
            mMapview.onDestroy();
        }
        super.onDestroy();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onPause() {
        // Pause is forwarded to the map view before the base class runs.
        if (mMapview != null) {
            mMapview.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only the map view resumes here; location updates are not requested again.
        if (mMapview != null) {
            mMapview.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mMapview != null) {
            // Location updates stop here as well as in onDestroy.
            mMapview.onStop();
        }
        super.onStop();

        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    /**
     * 自定义气泡信息
     */
    class CustInfoWindow implements TencentMap.InfoWindowAdapter {

        /**
         * Holds one cached bubble view per marker; getInfoWindow returns null for any marker not
         * in it, so after removeAll the old markers get no bubble.
         */
        private HashMap<Marker, InfoWindowWrapper> map;

        public CustInfoWindow() {
            this.map = new HashMap<>();
        }

        public void addMarker(Marker marker) {
            InfoWindowWrapper wrapper = new InfoWindowWrapper();
            // The wrapper must be in the map before getInfoWindow runs, or getInfoWindow finds no
            // entry and returns null; the view it returns is the one it already stored in the
            // wrapper.
            map.put(marker, wrapper);
            wrapper.infoWindow = getInfoWindow(marker);
        }

        public void removeAll() {
            this.map.clear();
        }

        @Override
        public View getInfoWindow(final Marker marker) {
            InfoWindowWrapper wrapper = map.get(marker);
            if (wrapper == null) {
                return null;
            }
            // The view is built once per marker and reused on later calls; both the company name
            // and the navigate text open the route dialog for this marker.
            if (wrapper.infoWindow == null) {
                View infoWindow = View.inflate(mContext, R.layout.item_info_window, null);
                wrapper.infoWindow = infoWindow;
                TextView company = infoWindow.findViewById(R.id.tv_company);
                TextView navigate = infoWindow.findViewById(R.id.tv_navigate);
                company.setText(marker.getTitle());
                company.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMapDialog(marker);
                    }
                });
                navigate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMapDialog(marker);
                    }
                });

            }
            return wrapper.infoWindow;
        }

        /**
         * Detaching does nothing, so cached views stay until removeAll.
         */
        @Override
        public void onInfoWindowDettached(Marker marker, View view) {

        }

        /**
         * Lets a map entry exist before its view is built, which addMarker relies on.
         */
        class InfoWindowWrapper{
            View infoWindow;
        }
    }
}
