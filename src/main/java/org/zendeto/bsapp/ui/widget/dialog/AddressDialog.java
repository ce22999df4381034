/*
 * A three-wheel picker dialog for province, city and area, backed by a nested map from province to
 * city to area keys. setData fills the province wheel and picks the first entry. updateCityAndArea
 * then rebuilds the city and area wheels from the map for the current province, and wheel
 * selections feed back through onItemSelected to keep the three choices consistent. The reset and
 * sure buttons report to a listener and then dismiss. Views are bound in onCreate, so setData must
 * be called after the dialog has been created.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.wheelpicker.WheelPicker;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class AddressDialog extends Dialog implements WheelPicker.OnItemSelectedListener {

    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.wp_province)
    WheelPicker mWpProvince;
    @BindView(R.id.wp_city)
    WheelPicker mWpCity;
    @BindView(R.id.wp_area)
    WheelPicker mWpArea;

    private String mProvince;
    private String mCity;
    private String mArea;
    private ArrayList<String> mProvinceList = new ArrayList<String>();
    private ArrayList<String> mCityList = new ArrayList<String> ();
    private ArrayList<String> mAreaList = new ArrayList<String> ();
    /**
     * Only the keys of the innermost map are read here, as area names.
     */
    private HashMap<String, HashMap<String, HashMap<String, Object>>> mData = new HashMap<String, HashMap<String, HashMap<String, Object>>>();
    private OnSureClickListener mOnSureClickListener;

    /**
     * Uses the default dialog theme and none of the bottom window setup done by the other
     * constructor.
     */
    public AddressDialog(Context context) {
        super(context);
    }

    public AddressDialog(Context context, int themeResId) {
        super(context, R.style.dlg_style);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; // 设置重力
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Returns early on null or empty input. Entries are merged into mData, and province keys are
     * appended to mProvinceList without clearing it. The wheel order follows the map's iteration
     * order, and repeated calls add to the list.
     */
    public void setData(HashMap<String, HashMap<String, HashMap<String, Object>>> srcData) {
        if (srcData == null || srcData.size() == 0) {
            return;
        }

        mData.putAll(srcData);

        for(Map.Entry<String, HashMap<String, HashMap<String, Object>> > entry : srcData.entrySet()){
            mProvinceList.add(entry.getKey());
        }

        if(!ValidationUtil.isEmpty(mProvinceList)) {
            mProvince = mProvinceList.get(0);
        }
        mWpProvince.setData(mProvinceList);
        updateCityAndArea(true);
    }

    /**
     * Requires mProvince to be a key of mData. With true, the city resets to the first in the
     * list; with false, the city chosen on the wheel is kept. Example: {P1: {C1: {A1, A2}}} gives
     * cities [C1] and areas A1 and A2 in map order, with mArea set to the first of them.
     */
    private void updateCityAndArea(boolean isUpdateCityPos){
        mCityList.clear();
        mAreaList.clear();
        for(Map.Entry<String, HashMap<String, Object>> entry : mData.get(mProvince).entrySet()){
            mCityList.add(entry.getKey());
        }
        if(isUpdateCityPos){
            mCity = ValidationUtil.isEmpty(mCityList) ? null : mCityList.get(0);
        }
        mWpCity.setData(mCityList);
        LogUtils.e(AddressDialog.class, "province:" + mProvince + "city:" + mCity);
        // A city missing from the province's map yields null here and an empty area wheel.
        HashMap<String, Object> areaMap = mData.get(mProvince).get(mCity);
        if (areaMap != null) {
            Set<String> keys = areaMap.keySet();
            for (String area : keys) {
                mAreaList.add(area);
            }
        }
        mWpArea.setData(mAreaList);
        // With an empty area list, mArea is set to null here.
        mArea = ValidationUtil.isEmpty(mAreaList) ? null : mAreaList.get(0);
    }

    private void initView() {
        mWpProvince.setOnItemSelectedListener(this);
        mWpCity.setOnItemSelectedListener(this);
        mWpArea.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Dispatches on the picker's view id. A city change keeps that city and refreshes only the
        // areas, while a province change also resets the city to its first entry.
        int id = picker.getId();
        switch (id) {
            case R.id.wp_area:
                if(ValidationUtil.isEmpty(mAreaList)){
                    mArea= null;
                } else {
                    mArea=(String) data;
                }
                break;

            case R.id.wp_city:
                mCity=(String) data;
                updateCityAndArea(false);
                break;

            case R.id.wp_province:
                mProvince=(String) data;
                updateCityAndArea(true);
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.tv_reset, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onResetClick();
                }
                dismiss();
                break;

            case R.id.tv_sure:
                if (mOnSureClickListener != null) {
                    // Any of the three values can be null when the map had no city or area for the
                    // current choice.
                    mOnSureClickListener.onSureClick(mProvince, mCity, mArea);
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    public void setSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClick(String province, String city, String area);
        void onResetClick();
    }
}
