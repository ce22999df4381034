package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.zendeto.bsapp.R;

/**
 * 已付款活动的报名操作底部弹窗：查看门票、取消报名、修改资源信息、关闭。
 * 查看门票和修改资源信息点击后关闭弹窗；取消报名不关闭，等退款成功后由页面关闭。
 * hideResourceButton() 隐藏“修改资源信息”（活动不需要问卷时）。
 */
public class ExerciseSignDialog extends BaseCodeDialog {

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
        setBottomWindow();
        applyResourceVisibility();
    }

    private View createContentView() {
        LinearLayout root = createRoot();

        root.addView(createItem("查看门票", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCheckTicket();
                }
            }
        }));
        root.addView(createItemLine(dp(0.5f)));
        root.addView(createItem("取消报名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancleSign();
                }
            }
        }));
        mVResourceLine = createItemLine(dp(0.5f));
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
        root.addView(createItemLine(dp(8)));
        root.addView(createItem("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        return root;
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
