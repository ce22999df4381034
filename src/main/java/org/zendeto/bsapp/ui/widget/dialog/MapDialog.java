/*
 * Builds a bottom sheet in code with two map choices and a cancel item, separated by item lines.
 * Every item dismisses the dialog first. The two map items then call the matching method of the
 * listener set through setOnClickListener, and do nothing more when no listener is set.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.zendeto.bsapp.R;

/**
 * 选择导航地图的底部弹窗：百度地图、高德地图、取消。选中后关闭弹窗并回调对应方法。
 */
public class MapDialog extends BaseCodeDialog {

    private OnClickListener mOnClickListener;

    public MapDialog(Context context) {
        super(context, R.style.dlg_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        setBottomWindow();
    }

    private View createContentView() {
        LinearLayout root = createRoot();

        root.addView(createItem("百度地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClickBaidu();
                }
            }
        }));
        // A thin 0.5dp line goes between the two map options, and the 8dp one below sets the
        // cancel item apart.
        root.addView(createItemLine(dp(0.5f)));
        root.addView(createItem("高德地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClickGaoDe();
                }
            }
        }));
        root.addView(createItemLine(dp(8)));
        root.addView(createItem("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        return root;
    }

    /**
     * One listener serves both map choices; it is read at click time, so it may be set after show.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickBaidu();

        void onClickGaoDe();
    }
}
