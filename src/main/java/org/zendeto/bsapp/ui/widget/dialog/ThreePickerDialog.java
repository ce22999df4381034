/*
 * Shows a bottom-anchored dialog with three linked wheel pickers fed by a nested map. The outer
 * keys fill the first wheel, the chosen key's inner keys fill the second, and the chosen inner
 * key's list fills the third. setData fills all three wheels and preselects the first item of
 * each. After that, onItemSelected refreshes only the wheels below the one that moved, reading
 * from the static ALL_DATA map. The three mSelect fields hold the current choice and are what the
 * confirm button reports; setData touches the wheels, so it needs onCreate to have bound them,
 * which happens on the first show().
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
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.wheelpicker.WheelPicker;
import org.zendeto.bsapp.util.ValidationUtil;

public class ThreePickerDialog extends Dialog implements WheelPicker.OnItemSelectedListener {

    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.wp_first)
    WheelPicker mWpFirst;
    @BindView(R.id.wp_second)
    WheelPicker mWpSecond;
    @BindView(R.id.wp_third)
    WheelPicker mWpThird;
    /**
     * Static, so it is shared by every instance of this dialog; setData merges into it with
     * putAll, and both update methods read from it rather than from the map last passed to
     * setData.
     */
    private static HashMap<String, HashMap<String, List<String>>> ALL_DATA = new HashMap<>();
    /**
     * Backing lists for the three wheels; each refresh clears and refills the same list objects.
     */
    private ArrayList<String> firstList = new ArrayList<>();
    private ArrayList<String> secondList = new ArrayList<>();
    private ArrayList<String> thirdList = new ArrayList<>();

    /**
     * Current choice per level, null until setData finds data and the empty string when a
     * refreshed level has no entries; confirm reports them as they stand.
     */
    private String mSelectFirst;
    private String mSelectSecond;
    private String mSelectThird;

    private OnSureClickListener mOnSureClickListener;

    /**
     * Sets the window's layout params to bottom gravity, full width and content height, with a
     * transparent background and no decor padding.
     */
    public ThreePickerDialog(Context context) {
        super(context, R.style.dlg_style);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_three_picker);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mWpFirst.setOnItemSelectedListener(this);
        mWpSecond.setOnItemSelectedListener(this);
        mWpThird.setOnItemSelectedListener(this);
    }

    /**
     * Rebuilds all three levels and selects index 0 at each. The first wheel follows the map's
     * iteration order, so with a plain HashMap the default first choice is not tied to insertion
     * order. A null map leaves everything unchanged, and an empty one leaves mSelectFirst at its
     * previous value.
     */
    public void setData(HashMap<String, HashMap<String, List<String>>> data) {
        if (data == null) {
            return;
        }
        ALL_DATA.putAll(data);
        firstList.clear();
        secondList.clear();
        thirdList.clear();

        for (Map.Entry<String, HashMap<String, List<String>>> entry : data.entrySet()) {
            firstList.add(entry.getKey());
        }
        if (!ValidationUtil.isEmpty(firstList)) {
            mSelectFirst = firstList.get(0);
        }
        mWpFirst.setData(firstList);

        if (!ValidationUtil.isEmpty(data.get(mSelectFirst))) {
            for (Map.Entry<String, List<String>> entry : data.get(mSelectFirst).entrySet()) {
                secondList.add(entry.getKey());
            }
        }
        mWpSecond.setData(secondList);
        if (!ValidationUtil.isEmpty(secondList)) {
            mSelectSecond = secondList.get(0);
        }

        // The null check must come first because the inner map is dereferenced before the third
        // level's list is tested.
        if (data.get(mSelectFirst) != null
                && !ValidationUtil.isEmpty(data.get(mSelectFirst).get(mSelectSecond))) {
            thirdList.addAll(data.get(mSelectFirst).get(mSelectSecond));
        }
        mWpThird.setData(thirdList);
        if (!ValidationUtil.isEmpty(thirdList)) {
            mSelectThird = thirdList.get(0);
        }
    }

    /**
     * Lists the inner keys stored under the given first-level key and preselects the first one; an
     * empty entry leaves the second wheel empty and mSelectSecond set to the empty string.
     */
    private void updateSecondData(String first) {
        secondList.clear();
        if (!ValidationUtil.isEmpty(ALL_DATA.get(first))) {
            for (Map.Entry<String, List<String>> entry : ALL_DATA.get(first).entrySet()) {
                secondList.add(entry.getKey());
            }
            mWpSecond.setData(secondList);
        } else {
            mWpSecond.setData(secondList);
        }
        if (!ValidationUtil.isEmpty(secondList)) {
            mSelectSecond = secondList.get(0);
        } else {
            mSelectSecond = "";
        }
    }

    /**
     * Fills the third wheel from the list under the current mSelectFirst and the given second key,
     * then preselects its first entry, or the empty string when there is none.
     */
    private void updateThirdData(String second) {
        thirdList.clear();
        if (!ValidationUtil.isEmpty(ALL_DATA.get(mSelectFirst).get(second))) {
            thirdList.addAll(ALL_DATA.get(mSelectFirst).get(second));
            mWpThird.setData(thirdList);
        } else {
            mWpThird.setData(thirdList);
        }
        if (!ValidationUtil.isEmpty(thirdList)) {
            mSelectThird = thirdList.get(0);
        } else {
            mSelectThird = "";
        }
    }


    /**
     * Each change resets only the wheels below the one that moved, chosen by the picker's view id.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        switch (picker.getId()) {
            case R.id.wp_first:
                mSelectFirst = (String) data;
                // Order matters: updateSecondData sets mSelectSecond to the new level's first key,
                // and updateThirdData then reads it. With data {A: {x: [1, 2]}}, picking A gives x
                // as the second choice and 1 as the third.
                updateSecondData(mSelectFirst);
                updateThirdData(mSelectSecond);
                break;
            case R.id.wp_second:
                mSelectSecond = (String) data;
                updateThirdData(data.toString());
                break;
            case R.id.wp_third:
                // Nothing lies beneath the last level, so only the stored choice changes.
                mSelectThird = (String) data;
                break;
        }
    }

    public void setSureClickListener(OnSureClickListener listener) {
        mOnSureClickListener = listener;
    }

    public interface OnSureClickListener {
        void onSureClick(String first, String second, String third);

        void onResetClick();
    }

    /**
     * Both buttons notify the listener, if one is set, before dismissing. Confirm passes the three
     * current choices, which are null if setData never supplied data.
     */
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
                    mOnSureClickListener.onSureClick(mSelectFirst, mSelectSecond, mSelectThird);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
