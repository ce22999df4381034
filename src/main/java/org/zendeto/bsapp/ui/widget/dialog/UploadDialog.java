/*
 * Bottom-anchored dialog holding an image and an amount field. Clicking the image calls
 * onUploadClick, and the caller feeds results back through setImg and setAmount. Confirm passes
 * the trimmed amount text to onSureClick. Only the close icon dismisses the dialog, so after a
 * confirm the caller decides when to close it. setImg and setAmount use views bound in onCreate
 * and need the dialog shown first.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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

public class UploadDialog extends Dialog {

    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.et_amount)
    NoEmojiEditText mEtAmount;

    private OnSureClickListener mOnSureClickListener;

    /**
     * Same window setup as ThreePickerDialog: bottom gravity, full width, content height,
     * transparent background and no decor padding.
     */
    public UploadDialog(Context context) {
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
        setContentView(R.layout.dialog_upload);
        ButterKnife.bind(this);
    }

    public interface OnSureClickListener {
        void onSureClick(String data);

        void onUploadClick();
    }

    @OnClick({R.id.iv_cancle, R.id.btn_sure, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing from the icon does not notify the listener.
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.btn_sure:
                if (mOnSureClickListener != null) {
                    // Leading and trailing spaces are trimmed before the text is passed on; the
                    // dialog stays open afterwards.
                    mOnSureClickListener.onSureClick(mEtAmount.getText().toString().trim());
                }
                break;
            case R.id.iv_img:
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onUploadClick();
                }
                break;
            default:
                break;
        }
    }

    public void setImg(Bitmap img) {
        mIvImg.setImageBitmap(img);
    }

    public void setAmount(String amount) {
        mEtAmount.setText(amount);
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        mOnSureClickListener = listener;
    }

}
