/*
 * Lets the user pick a company address on a Tencent map and returns it to the caller as an
 * activity result. The address comes from one of three paths. The device location is applied
 * through backToCurrentPos. A keyword search fills the list and the user picks an entry. Or the
 * user drags the map, which sends the center to the presenter for a reverse lookup that is
 * answered in setCurrentDragLocation. All three paths write the shared fields lat, lng, province,
 * city, area and address, and the Sure button packs these fields into the result intent. Boolean
 * flags keep text set by code from starting a search, and limit map lookups to drag mode.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.TencentAddressEntity;
import org.zendeto.bsapp.entity.common.TencentKeywordResultEntity;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.ui.adapter.mine.AddressAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.ChooseAddressPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IChooseAddressView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class ChooseAddressActivity extends BaseToolbarActivity<ChooseAddressPresenter> implements TencentLocationListener, TencentMap.OnMapCameraChangeListener, IChooseAddressView {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.iv_current_position)
    ImageView mIvCurrentPosition;
    @BindView(R.id.et_address)
    NoEmojiEditText mEtAddress;
    @BindView(R.id.tv_cancle)
    Button mTvCancle;
    @BindView(R.id.iv_center)
    ImageView mIvCenter;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_address)
    SmartRefreshLayout mSrlAddress;
    private TencentMap tencentMap;
    /**
     * Stays false until the first successful location fix. Until then, camera changes do not start
     * a reverse lookup; this includes the initial setCenter.
     */
    private boolean isNotFirstChangeMap;
    private double lng;
    private double lat;
    private TencentLocation mCurrentLocation;
    private String address;
    /**
     * True while map drags should look up the address under the center. Typing a keyword turns it
     * off, and returning to the current position turns it back on. Picking a search result leaves
     * it unchanged.
     */
    private boolean isCanDragMap = true;
    private String province;
    private String city;
    private String area;
    private TencentLocationManager mLocationManager;
    /**
     * The page of keyword results last requested. It is reset to 1 on every text change and
     * incremented by load-more.
     */
    private int currentPage = 1;
    private String mKeyword;
    private AddressAdapter mAddressAdapter;
    /**
     * Gates the Sure button. It is set whenever a path supplies an address, and cleared on every
     * text change, including changes made by code.
     */
    private boolean isCanClickSure;
    /**
     * Raised around code that calls mEtAddress.setText. While it is up, the text watcher starts no
     * search and only hides the result list.
     */
    private boolean isStopSearch;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.company_address));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setRightText(getString(R.string.sure), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // The extras carry the shared fields as they stand, with lat and lng as doubles.
                // The caller reads them under the company_ keys.
                if (isCanClickSure) {
                    Intent intent = new Intent();
                    intent.putExtra("company_address", address);
                    intent.putExtra("company_province", province);
                    intent.putExtra("company_city", city);
                    intent.putExtra("company_area", area);
                    intent.putExtra("company_lat", lat);
                    intent.putExtra("company_lng", lng);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShortCenterToast(ChooseAddressActivity.this, getString(R.string.choose_address_please));
                }
            }
        });
    }

    @Override
    protected ChooseAddressPresenter createPresenter() {
        return new ChooseAddressPresenter(this);
    }

    @Override
    protected void initViews() {
        initRecyclerview();
        // Fixed starting coordinates, used until a location or a selection replaces them. clear()
        // restores the same pair.
        lat = 39.90851824;
        lng = 116.3973999023;

        tencentMap = mMapView.getMap();
        tencentMap.setOnMapCameraChangeListener(this);
        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);
        LatLng latLng = new LatLng(lat, lng);
        tencentMap.setCenter(latLng);
        tencentMap.setZoom(16);
        // Location starts only after the fine and coarse location permissions are granted. If they
        // are denied, a toast is shown and the map stays at the default center with no fix, so
        // backToCurrentPos does nothing.
        PermissionUtils.requestPermissions(this, 500, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (Build.VERSION.SDK_INT >= 24) {
                    //判断gps是否打开，如果没打开弹出提示
                    boolean isOpen = NetworkUtil.isOPen(ChooseAddressActivity.this);
                    if (!isOpen) {
                        ToastUtils.showLongCenterToast(ChooseAddressActivity.this,getString(R.string.locate_tip));
                    }
                }
                //权限有，开始定位
                startLocate();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                ToastUtils.showLongCenterToast(ChooseAddressActivity.this,getString(R.string.reject_locate_permission_tip));
            }
        });

        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, whether typed or set by code, restarts paging at page 1.
                currentPage = 1;
                mKeyword = s.toString();
                // An empty field or a change made by code (isStopSearch) empties and hides the
                // list. Only an emptied field also resets the map and the address fields through
                // clear().
                if (StringUtils.isEmpty(mKeyword) || isStopSearch) {
                    mAddressAdapter.setData(new ArrayList<>());
                    mSrlAddress.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(mKeyword)) {
                        clear();
                    }
                } else {
                    // Typing a keyword switches off drag lookups, so moving the map does not
                    // overwrite the search. Then the first page is requested.
                    isCanDragMap = false;
                    mPresenter.getAddressByKeyword(mKeyword, 1);
                }
                // This runs after the branch for every change. That is why code that sets the text
                // turns Sure back on afterwards.
                isCanClickSure = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Resets the selection to the default coordinates with no address, province, city or area,
     * removes the markers and hides the center pin. isCanClickSure is already false, because the
     * text watcher that calls this method cleared it.
     */
    public void clear() {
        mIvCenter.setVisibility(View.GONE);
        tencentMap.clearAllOverlays();
        lat = 39.90851824;
        lng = 116.3973999023;
        city = null;
        province = null;
        area = null;
        address = null;
    }

    private void initRecyclerview() {
        // Pull-to-refresh is off; the layout is used only to load further pages of keyword
        // results.
        mSrlAddress.setEnableRefresh(false);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new DividerItemDecoration(this, 0));
        mAddressAdapter = new AddressAdapter(this);
        mAddressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TencentKeywordResultEntity.TencentKeywordEntity entity, int position) {
                // Fills the shared fields from the chosen result and moves the map there, with a
                // marker in place of the center pin. setText runs under isStopSearch so it does
                // not search again, and the cancel button appears so the user can go back to the
                // device location.
                isStopSearch = true;
                mTvCancle.setVisibility(View.VISIBLE);
                province = entity.getProvince();
                city = entity.getCity();
                area = entity.getDistrict();
                lat = entity.getLocation().getLat();
                lng = entity.getLocation().getLng();
                address = entity.getAddress();
                mEtAddress.setText(address);
                if (!StringUtils.isEmpty(address)) {
                    mEtAddress.setSelection(address.length());
                }
                tencentMap.clearAllOverlays();
                mIvCenter.setVisibility(View.GONE);
                addMarkers(lat, lng, address);
                tencentMap.setCenter(new LatLng(lat, lng));
                isStopSearch = false;
                // Set last, because the setText above cleared it through the text watcher.
                isCanClickSure = true;
            }
        });
        mRvList.setAdapter(mAddressAdapter);
        mSrlAddress.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after currentPage for the same keyword, which becomes the current one.
                mPresenter.getAddressByKeyword(mKeyword, ++currentPage);
            }
        });
    }

    /**
     * Places the map_center icon at the given point, with the address as its title. The callers
     * here do not keep the returned marker.
     */
    private Marker addMarkers(double lat, double lng, String title) {
        LatLng latLng = new LatLng(lat, lng);
        Marker marker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_center)).title(title));
        return marker;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        // Each successful fix is recorded and the selection is reset to it through
        // backToCurrentPos. Failures are only logged, and the previous selection stays.
        if (errorCode == TencentLocation.ERROR_OK) {
            isNotFirstChangeMap = true;
            mCurrentLocation = tencentLocation;
            //定位成功
            startAnim();
            LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            tencentMap.animateTo(latLng);
            backToCurrentPos();
            LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());
        } else {
            //定位失败
            LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + errorCode + ",错误描述=" + reason);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Plays the anim_map_center animation on the center pin. Nothing happens if the view is not
     * bound.
     */
    private void startAnim() {
        if (mIvCenter == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_map_center);
        mIvCenter.startAnimation(animation);

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @OnClick({R.id.iv_current_position, R.id.tv_cancle})
    public void onViewClicked(View view) {
        // Both the current-position icon and the cancel button return the selection to the last
        // device location.
        switch (view.getId()) {
            case R.id.iv_current_position:
            case R.id.tv_cancle:
                backToCurrentPos();
                break;
        }
    }

    private void backToCurrentPos() {
        // No location has been obtained yet
        if (mCurrentLocation == null) {
            return;
        }
        // Setting the text below would otherwise start a keyword search. Drag lookups are turned
        // back on for this mode.
        isStopSearch = true;
        isCanDragMap = true;
        lat = mCurrentLocation.getLatitude();
        lng = mCurrentLocation.getLongitude();
        city = mCurrentLocation.getCity();
        province = mCurrentLocation.getProvince();
        area = mCurrentLocation.getDistrict();
        address = mCurrentLocation.getAddress();
        mEtAddress.setText(address);
        if (!StringUtils.isEmpty(address)) {
            mEtAddress.setSelection(address.length());
        }
        // Removes any search-result marker and shows the center pin instead. Cancel is hidden,
        // since the selection is now the device location.
        tencentMap.clearAllOverlays();
        mTvCancle.setVisibility(View.GONE);
        mIvCenter.setVisibility(View.VISIBLE);
        tencentMap.setCenter(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
        isStopSearch = false;
        isCanClickSure = true;
    }

    private void startLocate() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // Cached locations are accepted. The admin-area request level makes the fix carry the
        // province, city and district that backToCurrentPos reads.
        request.setAllowCache(true).setInterval(100000).setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        mLocationManager = TencentLocationManager.getInstance(this);
        // This activity receives updates in onLocationChanged until removeUpdates is called in
        // onStop or onDestroy.
        mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtils.e(getClass(), "onCameraChangeFinish: 地图变化完成" + "isNotFirstChangeMap:" + isNotFirstChangeMap + ",isCanDragMap:" + isCanDragMap);
        // Reverse lookups run only in drag mode and only after the first fix. lat and lng take the
        // map center at once, before the presenter replies. The center is sent as a "lat,lng"
        // string; for example, lat 30.5 and lng 114.3 give "30.5,114.3".
        if (isCanDragMap && isNotFirstChangeMap) {
            startAnim();
            LatLng latLng = tencentMap.getMapCenter();
            lng = latLng.getLongitude();
            lat = latLng.getLatitude();
            mPresenter.getNearbyAddress(lat + "," + lng);
            LogUtils.e(getClass(), "onCameraChangeFinish: 地图变化完成====，经度=" + lng + ",纬度=" + lat);
        }
    }

    @Override
    public void setCurrentDragLocation(TencentAddressEntity.TencentResult result) {
        // A null result leaves the previous address in place. If the result has no address
        // component, province, city and area keep their previous values, but address is still
        // replaced.
        if (result == null) {
            return;
        }
        TencentAddressEntity.AddressComponent component = result.getAddress_component();
        if (component != null) {
            province = component.getProvince();
            city = component.getCity();
            area = component.getDistrict();
        }
        address = result.getAddress();
        // Guards the setText so it does not start a keyword search. Then Sure is turned back on,
        // because the text watcher has just cleared it.
        isStopSearch = true;
        mEtAddress.setText(result.getAddress());
        if (!StringUtils.isEmpty(address)) {
            mEtAddress.setSelection(address.length());
        }
        isStopSearch = false;
        isCanClickSure = true;
    }

    @Override
    public void loadData(List<TencentKeywordResultEntity.TencentKeywordEntity> list) {
        // First page of a search: it replaces the list, and the list is shown only when there are
        // results.
        if (!ValidationUtil.isEmpty(list)) {
            mSrlAddress.setVisibility(View.VISIBLE);
        } else {
            mSrlAddress.setVisibility(View.GONE);
        }
        mAddressAdapter.setData(list);
    }

    @Override
    public void loadMoreData(List<TencentKeywordResultEntity.TencentKeywordEntity> list) {
        // Later pages are appended and the refresh layout's load-more state is finished. The
        // list's visibility is left as it was.
        mAddressAdapter.addData(list);
        mSrlAddress.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        // The MapView receives each lifecycle event that this activity forwards. Location updates
        // are removed here as well as in onStop.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }

    }

    @Override
    public void onPause() {
        // The map view is paused before the activity's own pause handling runs.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Location updates resume when the activity becomes visible again before any fix arrived;
        // after one, the address the user picked stays.
        if (mLocationManager != null && mCurrentLocation == null) {
            startLocate();
        }
    }

    @Override
    public void onStop() {
        if (mMapView != null) {
            mMapView.onStop();
        }
        super.onStop();
        // Location updates stop whenever the activity leaves the screen.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }
}
