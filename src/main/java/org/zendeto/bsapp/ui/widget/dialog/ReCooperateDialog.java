/*
 * Shows a bottom sheet with a reason text field, a confirm button and a cancel icon. Confirm
 * passes the trimmed reason to the registered OnSureClickListener and leaves the sheet open, while
 * cancel only dismisses it. Callers register the listener with setSureClickListener and can reset
 * the field with clear, which needs the views bound in onCreate.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class ReCooperateDialog extends Dialog {

    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.et_reason)
    NoEmojiEditText mEtReason;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Null until setSureClickListener is called; while it is null, confirm clicks do nothing.
     */
    private OnSureClickListener mOnSureClickListener;

    public ReCooperateDialog(Context context) {
        super(context, R.style.dlg_style);

        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置要加载的视图
        setContentView(R.layout.dialog_recooperate);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_sure, R.id.iv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                if (mOnSureClickListener != null) {
                    // Example: "  late delivery " arrives as "late delivery", and an empty field
                    // arrives as an empty string. The dialog stays open, so the listener decides
                    // whether to dismiss it.
                    mOnSureClickListener.onSureClick(mEtReason.getText().toString().trim());
                }
                break;
            case R.id.iv_cancle:
                dismiss();
                break;
        }
    }

    public void clear() {
        // Needs the dialog created first, because mEtReason is bound in onCreate.
        mEtReason.setText("");
    }

    public void setSureClickListener(OnSureClickListener listener) {
        mOnSureClickListener = listener;
    }

    public interface OnSureClickListener {
        void onSureClick(String content);
    }
}
