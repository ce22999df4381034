/*
 * Dialog shown full width at the screen bottom with five create options and a cancel icon. Tapping
 * an option calls the matching method of the listener given to setClickListener. Every tap, cancel
 * included, then closes the dialog. Views are bound in onCreate.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;

public class CreateNewDialog extends Dialog {

    private OnClickListener mOnClickListener;

    public CreateNewDialog(Context context) {
        super(context, R.style.dlg_style);
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_new);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_visit_form, R.id.tv_history, R.id.tv_publish_demand, R.id.tv_thank_letter, R.id.tv_introduction_form})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Cancel calls no listener method; it dismisses here and again at the end of the
                // method.
                dismiss();
                break;
            case R.id.tv_introduction_form:
                // Each option checks for a listener first, so with none set the tap only closes
                // the dialog.
                if (mOnClickListener != null) {
                    mOnClickListener.onIntroductionForm();
                }
                break;
            case R.id.tv_visit_form:
                if (mOnClickListener != null) {
                    mOnClickListener.onVisitForm();
                }
                break;
            case R.id.tv_history:
                if (mOnClickListener != null) {
                    mOnClickListener.onHistory();
                }
                break;
            case R.id.tv_publish_demand:
                if (mOnClickListener != null) {
                    mOnClickListener.onPublishDemand();
                }
                break;
            case R.id.tv_thank_letter:
                if (mOnClickListener != null) {
                    mOnClickListener.onThankLetter();
                }
                break;
        }
        // Runs after the listener callback, so the dialog is still showing while that callback
        // executes.
        dismiss();
    }

    public void setClickListener(OnClickListener l) {
        this.mOnClickListener = l;
    }

    /**
     * One method per option; none takes arguments, so the callee learns only which option was
     * tapped.
     */
    public interface OnClickListener {
        void onVisitForm();

        void onIntroductionForm();

        void onHistory();

        void onPublishDemand();

        void onThankLetter();
    }
}
