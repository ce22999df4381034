package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.zendeto.bsapp.R;

/**
 * 已付款活动的报名操作底部弹窗：查看门票、取消报名、修改资源信息、关闭。
 * 查看门票和修改资源信息点击后关闭弹窗；取消报名不关闭，等退款成功后由页面关闭。
 * hideResourceButton() 隐藏“修改资源信息”（活动不需要问卷时）。
 */
public class ExerciseSignDialog extends Dialog {

    private TextView mTvResource;
    private View mVResourceLine;
    private boolean mHideResource;
    private OnClickListener mOnClickListener;

    public ExerciseSignDialog(Context context) {
        super(context, R.style.dlg_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        applyResourceVisibility();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        root.addView(createItem("查看门票", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCheckTicket();
                }
            }
        }));
        root.addView(createLine(dp(0.5f)));
        root.addView(createItem("取消报名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancleSign();
                }
            }
        }));
        mVResourceLine = createLine(dp(0.5f));
        root.addView(mVResourceLine);
        mTvResource = createItem("修改资源信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCheckResource();
                }
            }
        });
        root.addView(mTvResource);
        root.addView(createLine(dp(8)));
        root.addView(createItem("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        return root;
    }

    private TextView createItem(String text, View.OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        textView.setOnClickListener(listener);
        return textView;
    }

    private View createLine(int height) {
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#F2F2F2"));
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, height)));
        return line;
    }

    /**
     * show() 前后调用都可以。
     */
    public void hideResourceButton() {
        mHideResource = true;
        applyResourceVisibility();
    }

    private void applyResourceVisibility() {
        if (mTvResource != null && mHideResource) {
            mTvResource.setVisibility(View.GONE);
            mVResourceLine.setVisibility(View.GONE);
        }
    }

    public void setClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCheckTicket();

        void onCancleSign();

        void onCheckResource();
    }
}
