/*
 * Filters a list of classmates passed in the intent by keyword, locally and without a network
 * request, and can show a map to a chosen classmate's company. When the adapter reports a locate
 * tap, location permissions are requested, the classmate is stored and location updates start.
 * onLocationChanged stops updates on the first fix and asks the presenter for a map dialog from
 * the current position to the company. onDestroy also removes updates, so no callback reaches a
 * destroyed screen.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.MyClassmateEntity;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.ui.adapter.discovery.MyClassmateAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseSearchActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.MyClassmatePresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class SearchMyClassmateActivity extends BaseSearchActivity<MyClassmatePresenter> implements MyClassmateAdapter.MyClassmateAdapterListener, TencentLocationListener, ILoadDataView{

    private MyClassmateAdapter mMyClassmateAdapter;
    private TencentLocationManager mLocationManager;
    /**
     * Classmate whose locate button was tapped; it is set just before startLocate and read in the
     * location callback.
     */
    private MyClassmateEntity currentClassmate;
    /**
     * Full list from the "classmate_list" extra; getData filters it and does not change it.
     */
    private List<MyClassmateEntity> classmateList;

    @Override
    protected MyClassmatePresenter createPresenter() {
        return new MyClassmatePresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getData iterates this list without a null check, so the caller must supply the extra.
        classmateList = (List<MyClassmateEntity>) getIntent().getSerializableExtra("classmate_list");
    }
    @Override
    protected RecyclerView.Adapter setAdapter() {
        mMyClassmateAdapter = new MyClassmateAdapter(SearchMyClassmateActivity.this);
        mMyClassmateAdapter.setMyClassmateAdapterListener(this);
        return mMyClassmateAdapter;
    }

    @Override
    protected void getData(String keyword, int pageNum) {
        // Results are rebuilt from the whole list on each call, so one call gives the complete set
        // of matches for a keyword.
        List<MyClassmateEntity> mSearchResults = new ArrayList<>();
        for (MyClassmateEntity entity : classmateList) {
            // Because of the else-if chain, an entity is added once even if several fields match;
            // for example, "Chen" matching both name and company still yields one row. The order
            // is name, company, mobile, then either industry level.
            if (StringUtils.contains(entity.getName(), keyword)) {
                mSearchResults.add(entity);
            } else if (StringUtils.contains(entity.getCompanyName(), keyword)) {
                mSearchResults.add(entity);
            } else if (StringUtils.contains(entity.getMobile(), keyword)) {
                mSearchResults.add(entity);
            } else if (StringUtils.contains(entity.getIndustryLevel1(), keyword) || StringUtils.contains(entity.getIndustryLevel2(), keyword)) {
                mSearchResults.add(entity);
            }
        }
        // An empty result shows the no-data view; otherwise the empty layout is hidden and removed
        // from layout, since an earlier search may have shown it.
        if (ValidationUtil.isEmpty(mSearchResults)) {
            showNoData();
        } else {
            if (mEmptyLayout != null){
                mEmptyLayout.hide();
                mEmptyLayout.setVisibility(View.GONE);
            }
        }
        // The adapter gets the list in both cases, so a search with no matches also clears earlier
        // rows.
        mMyClassmateAdapter.setData(mSearchResults);
    }

    @Override
    protected String setEditSearchHint() {
        return "搜索同学姓名、公司、电话、主营业务等";
    }

    @Override
    public void onLocate(MyClassmateEntity myClassmateEntity) {
        // Request code 100 asks for both fine and coarse location, and the classmate is stored
        // only once permission is granted.
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // 判断GPS是否开启
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // When this check fails, only a toast is shown, and locating still starts
                    // below.
                    if (!NetworkUtil.isOPen(SearchMyClassmateActivity.this)) {
                        ToastUtils.showLongCenterToast(SearchMyClassmateActivity.this, getString(R.string.locate_tip));
                    }
                }
                currentClassmate = myClassmateEntity;
                startLocate();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                ToastUtils.showLongCenterToast(SearchMyClassmateActivity.this, getString(R.string.reject_locate_permission_tip));
            }
        });
    }

    private void startLocate() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // Cached fixes are allowed, so the first callback can arrive quickly; the interval only
        // matters while updates stay registered.
        request.setAllowCache(true).setInterval(100000).setRequestLevel(3);
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Error 0 is the success code; other codes are only logged, and updates stay active.
        if (error == 0) {
            // 定位成功
            double myLatitude = tencentLocation.getLatitude(); // 纬度
            double myLongitude = tencentLocation.getLongitude(); // 经度
            // Removing updates on the first fix gives each locate tap a single map dialog.
            mLocationManager.removeUpdates(this);
            // Arguments are the company latitude and longitude, then the current latitude and
            // longitude, then the company address.
            mPresenter.showMapDialog(this, currentClassmate.getCompanyLat(), currentClassmate.getCompanyLon(), myLatitude, myLongitude, currentClassmate.getAddress());
            LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());
        } else {
            // 定位失败
            LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + error + ",错误描述=" + reason);
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is null when locate was never used, since it is created only in startLocate.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Left empty because search results come from the local filter in getData, not from the
     * presenter.
     */
    @Override
    public void loadData(Object data) {
    }

    @Override
    public void loadMoreData(Object data) {
    }
}
