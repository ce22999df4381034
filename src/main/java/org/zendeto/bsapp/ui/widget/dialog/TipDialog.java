/*
 * Shows a message with cancel and confirm buttons, reports the pressed one through
 * OnDialogSureClickListener, and closes in both cases. The constructor flag decides whether a
 * touch outside closes the dialog; it is stored and applied in onCreate. setTipContent and
 * hideCancel use views bound in onCreate, so they must be called after the dialog has been shown.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;

public class TipDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_cancle)
    Button mBtnCancle;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.v_line)
    View mVLine;

    /**
     * Applied through setCanceledOnTouchOutside in onCreate; it is false unless the two-argument
     * constructor passes true.
     */
    private boolean cancelOutside = false;

    private OnDialogSureClickListener mOnDialogSuerListener;

    /**
     * @param context       上下文
     * @param cancelOutside 点击外部是否消失
     */
    public TipDialog(@NonNull Context context, boolean cancelOutside) {
        super(context, R.style.corner_dlg);
        this.cancelOutside = cancelOutside;
    }

    public TipDialog(Context context) {
        this(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ButterKnife.bind(this);
        // A transparent window background means only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(cancelOutside);
    }

    public void setTipContent(String content) {
        mTvContent.setText(content);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                if (mOnDialogSuerListener != null) {
                    mOnDialogSuerListener.onDialogCancleClick();
                }
                dismiss();
                break;

            // Unlike cancel, confirm dismisses before calling the listener, so the callback runs
            // after dismissal has been requested.
            case R.id.btn_sure:
                dismiss();
                if (mOnDialogSuerListener != null) {
                    mOnDialogSuerListener.onDialogSureClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the v_line view together with the cancel button, leaving confirm as the only action.
     */
    public void hideCancel() {
        mBtnCancle.setVisibility(View.GONE);
        mVLine.setVisibility(View.GONE);
    }

    public void setOnDialogSuerListener(OnDialogSureClickListener listner) {
        mOnDialogSuerListener = listner;
    }

    public interface OnDialogSureClickListener {
        void onDialogSureClick();

        void onDialogCancleClick();
    }
}
