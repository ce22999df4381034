/*
 * Shows one grade's classmates as a pinyin-ordered list with section headers and a letter side
 * bar, and takes the user to a classmate's company on a map. getDataList asks the presenter for
 * the grade read from the intent, and loadData orders the result, rebuilds the header decoration
 * and fills the adapter. When the adapter reports a locate request, location permission is
 * checked, the chosen classmate is stored in currentClassmate and a location request starts. The
 * first good fix pairs the device position with that classmate's company coordinates for the map
 * dialog.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.MyClassmatePresenter;
import org.zendeto.bsapp.ui.widget.WaveSideBar;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.TitleItemDecoration;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

/**
 * @desc 我的同学
 */

public class MyClassmateActivity extends BaseRvActivity<MyClassmatePresenter> implements ILoadDataView<List<MyClassmateEntity>>, MyClassmateAdapter.MyClassmateAdapterListener, TencentLocationListener {

    @BindView(R.id.sb_list)
    WaveSideBar mSbList;
    private MyClassmateAdapter mMyClassmateAdapter;
    /**
     * Grade id from the "grade_id" extra, passed to every list request.
     */
    private String mGradeId;
    /**
     * Header decoration built from the current list; it is kept so it can be removed before a new
     * one is added.
     */
    private TitleItemDecoration mTitleItemDecoration;
    /**
     * Set only when startLocate runs, so it stays null until the user first asks to locate
     * someone.
     */
    private TencentLocationManager mLocationManager;
    /**
     * Destination for the pending locate request. It is written before startLocate so that
     * onLocationChanged reads the classmate that was tapped.
     */
    private MyClassmateEntity currentClassmate;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.my_classmate));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                MyClassmateActivity.this.finish();
            }
        });
        setRightMenuOne(R.drawable.common_search_gray, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Intent intentTo = new Intent(MyClassmateActivity.this, SearchMyClassmateActivity.class);
                // The search screen gets a copy of whatever the adapter holds. When the adapter is
                // missing or has no data it gets an empty list, so the extra is never null.
                ArrayList<MyClassmateEntity> dataList = new ArrayList<>();
                if (mMyClassmateAdapter != null && !ValidationUtil.isEmpty(mMyClassmateAdapter.getData())) {
                    dataList.addAll(mMyClassmateAdapter.getData());
                }
                intentTo.putExtra("classmate_list", dataList);
                startActivity(intentTo);
            }
        });
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mGradeId = getIntent().getStringExtra("grade_id");
        setDivide(new DividerItemDecoration(this, 0));
        // Load-more is turned off, so the list comes from a single request.
        setEnableLoadMore(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSbList.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // The side bar's "班务" entry is looked up under the "☆" section key; every other
                // letter is looked up by its first character.
                if ("班务".equals(letter)) {
                    letter = "☆";
                }
                int position = mMyClassmateAdapter.getPositionForSection(letter.charAt(0));
                // A result of -1 means no item starts that section, and the list stays where it
                // is. Offset 0 puts the section's first item at the top.
                if (position != -1) {
                    ((LinearLayoutManager) mRvList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mMyClassmateAdapter = new MyClassmateAdapter(this);
        mMyClassmateAdapter.setMyClassmateAdapterListener(this);
        return mMyClassmateAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getGradeList(mGradeId, getCurrentPage());
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_my_classmate;
    }

    @Override
    protected MyClassmatePresenter createPresenter() {
        return new MyClassmatePresenter(this);
    }

    @Override
    public void loadData(List<MyClassmateEntity> data) {
        finishRefresh();
        // Sorting happens on every load, so the adapter and the header decoration both see the
        // same order.
        List<MyClassmateEntity> list = mPresenter.orderByPinyin(data);
        // Without removing the old decoration, a second refresh would draw a second set of headers
        // built from the stale list.
        if (mTitleItemDecoration != null) {
            mRvList.removeItemDecoration(mTitleItemDecoration);
        }
        mTitleItemDecoration = new TitleItemDecoration(this, list);
        mRvList.addItemDecoration(mTitleItemDecoration);
        mMyClassmateAdapter.setData(list);
    }

    @Override
    public void loadMoreData(List<MyClassmateEntity> data) {
        // Only the indicator is closed; the list passed in is not added to the adapter.
        finishLoadMore();
    }

    @Override
    public void onLocate(final MyClassmateEntity myClassmateEntity) {
        // Request code 100 identifies this request; fine and coarse location are asked for
        // together.
        PermissionUtils.requestPermissions(MyClassmateActivity.this, 100,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // On API 24 and above a toast warns when NetworkUtil.isOPen reports false,
                        // but locating still starts either way.
                        if (Build.VERSION.SDK_INT >= 24) {
                            // 定位服务未开启时给出提示
                            if (!NetworkUtil.isOPen(MyClassmateActivity.this)) {
                                ToastUtils.showLongCenterToast(MyClassmateActivity.this, getString(R.string.locate_tip));
                            }
                        }
                        currentClassmate = myClassmateEntity;
                        startLocate();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        // Denial only shows a toast; currentClassmate is left unchanged and no
                        // location request starts.
                        ToastUtils.showLongCenterToast(MyClassmateActivity.this, getString(R.string.reject_locate_permission_tip));
                    }
                });
    }

    /**
     * The first successful fix delivered to onLocationChanged opens the map dialog, and the listener
     * is then removed. onDestroy also removes it if no fix has arrived.
     */
    private void startLocate() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowCache(true)
                .setInterval(100 * 1000)
                .setRequestLevel(3);
        // Kept in the field so that onLocationChanged and onDestroy can unregister this listener.
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        if (errorCode == TencentLocation.ERROR_OK) {
            // Updates are removed first so that later fixes from the same request cannot open
            // further dialogs.
            mLocationManager.removeUpdates(this);
            double startLatitude = tencentLocation.getLatitude();
            double startLongitude = tencentLocation.getLongitude();
            // The start coordinates are the device's doubles; the end coordinates and the address
            // are the classmate's values, passed on as strings.
            String endLatitude = currentClassmate.getCompanyLat();
            String endLongitude = currentClassmate.getCompanyLon();
            String address = currentClassmate.getAddress();
            mPresenter.showMapDialog(this, endLatitude, endLongitude, startLatitude, startLongitude, address);
            LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());
        } else {
            // On failure the listener stays registered, so a later fix can still open the dialog.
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
        if (mLocationManager != null) {
            // The null check covers the case where locating was never started.
            mLocationManager.removeUpdates(this);
        }
    }
}
