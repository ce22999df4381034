/*
 * Lists students near the user, requesting them from the presenter by latitude, longitude and
 * page. Default coordinates are set before permission is asked, so list requests made before a fix
 * use them. Once location permission is granted, a repeating location request starts. Every
 * successful fix replaces the coordinates, requests the list again and passes the new position to
 * the presenter's updateLocation. Refreshes replace the adapter data and load-more pages append to
 * it.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.Manifest;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.NearbyStudentEntity;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.ui.adapter.discovery.NearbyStudentAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.NearbyStudentPresenter;
import org.zendeto.bsapp.ui.module.resource.activity.ChooseCityActivity;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

/**
 * @desc 附近同学
 */

public class NearbyStudentActivity extends BaseRvActivity<NearbyStudentPresenter> implements ILoadDataView<List<NearbyStudentEntity>>, TencentLocationListener {

    private NearbyStudentAdapter mNearbyStudentAdapter;
    /**
     * Current latitude used by getDataList; it holds the default until a location fix arrives.
     */
    private double mLat;
    private double mLng;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.nearby_student));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                NearbyStudentActivity.this.finish();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setDivide(new DividerItemDecoration(this, 0));
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mNearbyStudentAdapter = new NearbyStudentAdapter(this, null);
        return mNearbyStudentAdapter;
    }

    @Override
    protected void initData() {
        // 定位成功前使用的默认坐标
        mLat = 39.9;
        mLng = 116.3;
        // Request code 500. A denial leaves the default coordinates in place and only shows a
        // toast.
        PermissionUtils.requestPermissions(NearbyStudentActivity.this, 500,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The tip is only a warning; startLocate runs whatever NetworkUtil.isOPen
                        // reports.
                        if (Build.VERSION.SDK_INT >= 24) {
                            // 定位服务未开启时给出提示
                            if (!NetworkUtil.isOPen(NearbyStudentActivity.this)) {
                                ToastUtils.showLongCenterToast(NearbyStudentActivity.this, getString(R.string.locate_tip));
                            }
                        }

                        startLocate();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        ToastUtils.showLongCenterToast(NearbyStudentActivity.this, getString(R.string.reject_nearby_student_permission_tip));
                    }
                });
    }

    private void startLocate() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowCache(true)
                .setInterval(100 * 1000)
                .setRequestLevel(3);
        // Not stored; onDestroy gets the manager again through getInstance to unregister.
        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        locationManager.requestLocationUpdates(request, this);
        int requestLevel = request.getRequestLevel();
        // Logged only, and tagged with ChooseCityActivity's class.
        LogUtils.e(ChooseCityActivity.class, "  request.getRequestLevel():" + requestLevel);
    }

    @Override
    protected void getDataList() {
        // Reads mLat and mLng at call time, so calls made after a fix use the located position.
        mPresenter.getNearbyStudents(mLat, mLng, getCurrentPage());
    }

    @Override
    protected NearbyStudentPresenter createPresenter() {
        return new NearbyStudentPresenter(this);
    }

    @Override
    public void loadData(List<NearbyStudentEntity> data) {
        // A refresh replaces whatever the adapter held.
        mNearbyStudentAdapter.setData(data);
        finishRefresh();
    }

    @Override
    public void loadMoreData(List<NearbyStudentEntity> data) {
        // Load-more results are appended after the rows already shown.
        mNearbyStudentAdapter.addData(data);
        finishLoadMore();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        if (errorCode == TencentLocation.ERROR_OK) {
            // Updates are not removed here, so each later fix with ERROR_OK reloads the list and
            // reports the position again.
            mLat = tencentLocation.getLatitude();
            mLng = tencentLocation.getLongitude();
            getDataList();
            mPresenter.updateLocation(mLat, mLng);
            LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());
        } else {
            // On failure the previous coordinates stay in use.
            LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + errorCode + ",错误描述=" + reason);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除定位请求监听
        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        // Runs whether or not startLocate was ever called.
        locationManager.removeUpdates(this);
    }
}
