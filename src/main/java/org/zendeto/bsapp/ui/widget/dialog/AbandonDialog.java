/*
 * A bottom-anchored dialog that collects a reason text. The constructor pins its window to the
 * bottom at full width over a transparent background, and onCreate inflates the layout and binds
 * views. Clicks either dismiss it or pass the trimmed reason to a registered listener. The sure
 * button leaves dismissal to the listener, and clear empties the text so the dialog can be reused.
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

public class AbandonDialog extends Dialog {

    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.et_reason)
    NoEmojiEditText mEtReason;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * While null, sure clicks do nothing.
     */
    private OnSureClickListener mOnSureClickListener;

    public AbandonDialog(Context context) {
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
        setContentView(R.layout.dialog_abandon);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.btn_sure:
                if (mOnSureClickListener != null) {
                    // The trimmed text is passed as is, even when empty, and the dialog stays
                    // open.
                    mOnSureClickListener.onSureClick(mEtReason.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Relies on mEtReason, which is only bound once onCreate has run.
     */
    public void clear(){
        mEtReason.setText("");
    }

    public void setSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener{
        void onSureClick(String delReason);
    }
}
