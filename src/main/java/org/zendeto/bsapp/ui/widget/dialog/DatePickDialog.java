package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.wheelpicker.WheelPicker;

/**
 * 日期（时间）选择底部弹窗：年、月、日、时、分五个滚轮，默认选中当前时间。
 * 年份范围为今年前 100 年到后 10 年；换年或换月时日的列表按当月天数刷新。
 * setHourAndMinuteVisible(View.GONE) 只选日期。确定时回调年、月（1~12）、日、时、分并关闭。
 */
public class DatePickDialog extends BaseCodeDialog implements WheelPicker.OnItemSelectedListener {

    private static final int YEARS_BEFORE = 100;
    private static final int YEARS_AFTER = 10;

    private WheelPicker mWpYear;
    private WheelPicker mWpMonth;
    private WheelPicker mWpDay;
    private WheelPicker mWpHour;
    private WheelPicker mWpMinute;

    private final int mStartYear;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mHourAndMinuteVisibility = View.VISIBLE;
    private OnSureClickListener mOnSureClickListener;

    /**
     * themeResId 为 0 时用底部弹窗样式。
     */
    public DatePickDialog(Context context, int themeResId) {
        super(context, themeResId == 0 ? R.style.dlg_style : themeResId);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        mStartYear = mYear - YEARS_BEFORE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        setBottomWindow();
        initWheels();
    }

    private View createContentView() {
        Context context = getContext();
        LinearLayout root = createRoot();
        addTitleBar(root, "取消", null, "选择日期", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onSureClick(mYear, mMonth, mDay, mHour, mMinute);
                }
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(dp(10), dp(10), dp(10), dp(10));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWpYear = addWheel(wheels, 1.4f);
        mWpMonth = addWheel(wheels, 1f);
        mWpDay = addWheel(wheels, 1f);
        mWpHour = addWheel(wheels, 1f);
        mWpMinute = addWheel(wheels, 1f);
        return root;
    }

    private WheelPicker addWheel(LinearLayout parent, float weight) {
        WheelPicker wheelPicker = new WheelPicker(getContext());
        parent.addView(wheelPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        wheelPicker.setOnItemSelectedListener(this);
        return wheelPicker;
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add((i < 10 ? "0" + i : String.valueOf(i)) + unit);
        }
        return list;
    }

    private void initWheels() {
        mWpYear.setData(range(mStartYear, mStartYear + YEARS_BEFORE + YEARS_AFTER, "年"));
        mWpYear.setSelectedItemPosition(mYear - mStartYear);
        mWpMonth.setData(range(1, 12, "月"));
        mWpMonth.setSelectedItemPosition(mMonth - 1);
        updateDays();
        mWpHour.setData(range(0, 23, "时"));
        mWpHour.setSelectedItemPosition(mHour);
        mWpMinute.setData(range(0, 59, "分"));
        mWpMinute.setSelectedItemPosition(mMinute);
        applyHourAndMinuteVisibility();
    }

    /**
     * 按当前年月刷新日的列表，原来选的日超出当月天数时取当月最后一天。
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay = Math.min(mDay, maxDay);
        mWpDay.setData(range(1, maxDay, "日"));
        mWpDay.setSelectedItemPosition(mDay - 1);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == mWpYear) {
            mYear = mStartYear + position;
            updateDays();
        } else if (picker == mWpMonth) {
            mMonth = position + 1;
            updateDays();
        } else if (picker == mWpDay) {
            mDay = position + 1;
        } else if (picker == mWpHour) {
            mHour = position;
        } else if (picker == mWpMinute) {
            mMinute = position;
        }
    }

    /**
     * 时、分滚轮的可见性（View.VISIBLE / View.GONE），show() 前后调用都可以。
     */
    public void setHourAndMinuteVisible(int visibility) {
        mHourAndMinuteVisibility = visibility;
        applyHourAndMinuteVisibility();
    }

    private void applyHourAndMinuteVisibility() {
        if (mWpHour != null) {
            mWpHour.setVisibility(mHourAndMinuteVisibility);
            mWpMinute.setVisibility(mHourAndMinuteVisibility);
        }
    }

    public void setSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClick(int year, int month, int day, int hour, int minute);
    }
}
