/*
 * Shows a city picker whose list holds the presenter's hot-city items followed by address entries
 * sorted by pinyin, with a letter side bar for jumping, and returns the tapped city and province
 * to the caller as the activity result. initData asks the presenter for address data and lets
 * addHotCity fill sortItems; the presenter answers through setAddress, which appends the sorted
 * entries to that same list and hands it to the adapter. After location permission is granted,
 * this activity registers as the location listener, and a successful fix writes city and province
 * into the first item when its type is 1. onDestroy removes the location updates again.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.app.Activity;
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
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.ui.adapter.item.SortItem;
import org.zendeto.bsapp.ui.adapter.resource.ChooseCityAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.ChooseCityPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IChooseCityView;
import org.zendeto.bsapp.ui.widget.WaveSideBar;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.TitleItemDecoration;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class ChooseCityActivity extends BaseToolbarActivity<ChooseCityPresenter> implements IChooseCityView,
        TencentLocationListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.sb_list)
    WaveSideBar mSbList;

    /**
     * Kept as a field because the side-bar callback scrolls through it; it and the adapter are
     * both created in initViews.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private ChooseCityAdapter mChooseCityAdapter;
    /**
     * One list shared by addHotCity, setAddress and onLocationChanged; the adapter and each
     * TitleItemDecoration receive this same instance, so items added to it appear in both once
     * setData refreshes the adapter.
     */
    private List<SortItem> sortItems = new ArrayList<>();

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.choose_city));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected ChooseCityPresenter createPresenter() {
        return new ChooseCityPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initViews() {
        // The listener is set before mChooseCityAdapter exists, but it only runs on a touch, by
        // which time initViews has finished and the adapter and layout manager are assigned.
        mSbList.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {

            @Override
            public void onLetterChange(String letter) {
                // The side bar's multi-character label is swapped for ☆ so the section lookup
                // below uses that character rather than the label's first character.
                if ("热门".equals(letter)) {
                    letter = "☆";
                }
                // The code treats -1 as "no section for this character" and leaves the list where
                // it is; an offset of 0 puts the matching item at the top of the list.
                int position = mChooseCityAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // Created with null data; setAddress and onLocationChanged supply the list later through
        // setData.
        mChooseCityAdapter = new ChooseCityAdapter(this, null);
        mRvList.setAdapter(mChooseCityAdapter);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLinearLayoutManager);
        mChooseCityAdapter.setOnCitySelectListener(new ChooseCityAdapter.OnCitySelectListener() {

            // The caller reads the result through the extras "select_city" and "select_province",
            // sent with RESULT_OK before this screen closes.
            @Override
            public void onCitySelect(String city, String province) {
                Intent intent = new Intent();
                intent.putExtra("select_city", city);
                intent.putExtra("select_province", province);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // 获取城市列表
        mPresenter.getLevel("ADDRESS_LEVEL");

        // 添加热门城市列表
        ((ChooseCityPresenter) mPresenter).addHotCity(sortItems);

        // 申请定位权限，定位当前城市
        PermissionUtils.requestPermissions(this, 500, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // On API 24 and above a toast is shown when NetworkUtil.isOPen returns
                        // false; the check only warns, and location starts either way.
                        if (Build.VERSION.SDK_INT >= 24) {
                            if (!NetworkUtil.isOPen(ChooseCityActivity.this)) {
                                ToastUtils.showLongCenterToast(ChooseCityActivity.this, getString(R.string.locate_tip));
                            }
                        }
                        startLocate();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        // Without permission no location is requested, so the first list item
                        // keeps whatever addHotCity put there.
                        ToastUtils.showLongCenterToast(ChooseCityActivity.this, getString(R.string.reject_locate_permission_tip));
                    }
                });
    }

    /**
     * Builds a request that allows cached positions, with interval 100000 and request level 3
     * passed as given, and registers this activity on the shared manager instance that onDestroy
     * later unregisters from.
     */
    private void startLocate() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowCache(true).setInterval(100000).setRequestLevel(3);
        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        locationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void setAddress(HashMap<String, HashMap<String, Object>> level) {
        // The presenter turns the address-level map into SortItem entries ordered by pinyin; they
        // go after the items already in sortItems, so the hot-city part stays at the front.
        List<SortItem> orderAddress = ((ChooseCityPresenter) mPresenter).orderByPinyin(level);
        sortItems.addAll(orderAddress);
        // A new decoration is added on every call to setAddress, each reading the shared sortItems
        // list.
        mRvList.addItemDecoration(new TitleItemDecoration(this, sortItems));
        mChooseCityAdapter.setData(sortItems);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        // Only ERROR_OK updates the list and the presenter; every other code is just logged with
        // its reason.
        if (TencentLocation.ERROR_OK == errorCode) {
            String city = tencentLocation.getCity();
            String province = tencentLocation.getProvince();
            // Reads index 0, so this needs sortItems to hold at least one item by the time a fix
            // arrives; the city is only written when that item has type 1.
            SortItem sortItem = sortItems.get(0);
            // type 1 is the "current location" entry
            if (1 == sortItem.getType()) {
                sortItem.setCity(city);
                sortItem.setProvince(province);
            }
            // The adapter is refreshed even when the first item was not updated.
            mChooseCityAdapter.setData(sortItems);
            // The coordinates of each successful fix are also passed on to the presenter.
            mPresenter.updateLocation(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            LogUtils.e(getClass(), "定位成功：onLocationChanged====省份：" + province + ",=city=" + city + ",====错误码==" + errorCode +
                    ",错误描述=" + reason);
            LogUtils.e(getClass(), "定位成功：onLocationChanged====tencentLocation：" + tencentLocation.toString());

        } else {
            LogUtils.e(getClass(), "定位失败：onLocationChanged====错误码=" + errorCode + ",错误描述=" + reason);
        }
    }

    /**
     * Required by the listener interface; status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this listener so the manager stops calling back into the destroyed activity.
        TencentLocationManager.getInstance(this).removeUpdates(this);
    }

}
