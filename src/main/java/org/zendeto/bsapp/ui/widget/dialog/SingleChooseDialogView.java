/*
 * Shows a full-width dialog at the bottom of the screen with a wheel picker for choosing one
 * string from a list, and echoes the current choice in a text view. Views are bound in onCreate,
 * so setData and setSelectPosition must run after show or create; before that the picker field is
 * null. Scrolling the wheel reaches onItemSelected, which keeps mSelectData and mPosition in step.
 * The sure button hands that pair to the listener before dismissing, while cancel only dismisses.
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

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.wheelpicker.WheelPicker;
import org.zendeto.bsapp.util.LogUtils;

public class SingleChooseDialogView extends Dialog implements WheelPicker.OnItemSelectedListener {

    @BindView(R.id.wp_choose)
    WheelPicker mWpChoose;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;

    private List<String> mData;
    private String mSelectData;
    private int mPosition;
    private onClickSureListener mOnClickSureListener;

    public SingleChooseDialogView(Context context) {
        super(context, R.style.dlg_style);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choose);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mWpChoose.setOnItemSelectedListener(this);
    }

    public void setData(List<String> data) {
        mData = data;
        // A null or empty list leaves the picker, the shown text and the last selection as they
        // were.
        if (mData != null && mData.size() > 0) {
            mWpChoose.setData(mData);
            // Starts on the middle item: 5 items give 5 / 2 = 2, the third item; 4 items also give
            // 2, the lower of the two middle ones.
            mPosition = mData.size() / 2;
            mWpChoose.setSelectedItemPosition(mPosition);
            mSelectData = mData.get(mPosition);
            mTvChoose.setText(mSelectData);
        }
    }

    /**
     * position must be inside the list given to setData. mPosition is updated here, so
     * onclickSure reports this index until setData or onItemSelected changes it.
     */
    public void setSelectPosition(int position) {
        mWpChoose.setSelectedItemPosition(position);
        mPosition = position;
        // Reads mData directly, so setData must have stored a list first.
        mSelectData = mData.get(position);
        mTvChoose.setText(mSelectData);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The cast relies on the picker holding the strings passed to setData.
        mSelectData = (String) data;
        mPosition = position;
        mTvChoose.setText(mSelectData);
        LogUtils.e(SingleChooseDialogView.class, "selectdata:" + mSelectData + ",position=" + mPosition);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mOnClickSureListener != null) {
                    // If setData never got a non-empty list, the listener receives null and 0.
                    mOnClickSureListener.onclickSure(mSelectData, mPosition);
                }
                dismiss();
                break;
        }
    }

    public void setOnClickSureListener(onClickSureListener onClickSureListener) {
        mOnClickSureListener = onClickSureListener;
    }

    /**
     * Callback for the sure button; position is the index into the list passed to setData.
     */
    public interface onClickSureListener {
        void onclickSure(String data, int position);
    }
}
