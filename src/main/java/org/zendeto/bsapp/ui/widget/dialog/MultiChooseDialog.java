/*
 * Builds a bottom sheet with a title bar and a scrolling column of check boxes, one per entry in
 * mData. setData, setSelect and setMaxLines only store their values until onCreate has built the
 * views. From then on fillOptions rebuilds the boxes from that stored state, so the setters work
 * before or after show. mCheckBoxes stays index-aligned with mData, and getSelected relies on that
 * to map ticks back to option texts when the title bar listener fires.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;

/**
 * 底部多选弹窗：每个选项一个勾选框，setSelect 预先勾上已选的项；
 * 确定时按选项顺序回调勾选的项并关闭。setMaxLines 限制每个选项文字的行数。
 */
public class MultiChooseDialog extends BaseCodeDialog {

    private ScrollView mSvOptions;
    private LinearLayout mLlOptions;
    private final List<String> mData = new ArrayList<>();
    /**
     * Texts to pre-tick, matched by equality, so two options with the same text are ticked
     * together. User ticks are never written back here, so a later setData rebuilds the boxes from
     * this list and loses unconfirmed ticks.
     */
    private final List<String> mSelected = new ArrayList<>();
    /**
     * Same order and size as mData after fillOptions; the loops still stop at the smaller of the
     * two sizes.
     */
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    private int mMaxLines = Integer.MAX_VALUE;
    private onClickSureListener mOnClickSureListener;

    /**
     * themeResId 为 0 时用底部弹窗样式。
     */
    public MultiChooseDialog(Context context, int themeResId) {
        super(context, themeResId == 0 ? R.style.dlg_style : themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        setBottomWindow();
        fillOptions();
    }

    private View createContentView() {
        Context context = getContext();
        LinearLayout root = createRoot();
        addTitleBar(root, "取消", null, "请选择（可多选）", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickSureListener != null) {
                    // Fires even when nothing is ticked, passing an empty list.
                    mOnClickSureListener.onclickSure(getSelected());
                }
            }
        });

        mSvOptions = new ScrollView(context);
        mLlOptions = new LinearLayout(context);
        mLlOptions.setOrientation(LinearLayout.VERTICAL);
        mLlOptions.setPadding(dp(16), dp(4), dp(16), dp(12));
        mSvOptions.addView(mLlOptions);
        root.addView(mSvOptions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private List<String> getSelected() {
        List<String> result = new ArrayList<>();
        // Walks in option order, so the result follows the list order, not the order in which
        // boxes were ticked.
        for (int i = 0; i < mCheckBoxes.size() && i < mData.size(); i++) {
            if (mCheckBoxes.get(i).isChecked()) {
                result.add(mData.get(i));
            }
        }
        return result;
    }

    private void fillOptions() {
        // Before onCreate the views do not exist; onCreate calls fillOptions again once they do.
        if (mLlOptions == null) {
            return;
        }
        // Rebuilding drops every existing box, so current ticks are replaced by what mSelected
        // holds.
        mLlOptions.removeAllViews();
        mCheckBoxes.clear();
        for (String option : mData) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            checkBox.setTextColor(Color.parseColor("#333333"));
            checkBox.setMaxLines(mMaxLines);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);
            checkBox.setPadding(dp(6), dp(10), 0, dp(10));
            checkBox.setChecked(mSelected.contains(option));
            mLlOptions.addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mCheckBoxes.add(checkBox);
        }
        // 选项多于 6 个时限制在 300dp 高内滚动
        mSvOptions.getLayoutParams().height = mData.size() > 6 ? dp(300) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The height was changed on the existing layout params, so a new layout pass is needed.
        // getLayoutParams is non-null here because createContentView already added mSvOptions to
        // root.
        mSvOptions.requestLayout();
    }

    /**
     * 每个选项文字最多显示的行数。
     */
    public void setMaxLines(int maxLines) {
        // Stored so that boxes built later by fillOptions also get the limit; boxes that already
        // exist are updated in place.
        mMaxLines = maxLines;
        for (CheckBox checkBox : mCheckBoxes) {
            checkBox.setMaxLines(maxLines);
        }
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        fillOptions();
    }

    /**
     * 勾上与 select 中文字相同的选项。
     */
    public void setSelect(String[] select) {
        mSelected.clear();
        if (select != null) {
            mSelected.addAll(Arrays.asList(select));
        }
        for (int i = 0; i < mCheckBoxes.size() && i < mData.size(); i++) {
            mCheckBoxes.get(i).setChecked(mSelected.contains(mData.get(i)));
        }
    }

    public void setOnClickSureListener(onClickSureListener listener) {
        mOnClickSureListener = listener;
    }

    public interface onClickSureListener {
        void onclickSure(List<String> result);
    }
}
