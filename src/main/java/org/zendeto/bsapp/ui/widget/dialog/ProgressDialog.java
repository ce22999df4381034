/*
 * Shows a progress dialog whose bar, percentage label and message are set by callers. Its layout
 * is inflated and its views bound in onCreate, which the platform runs when the dialog is first
 * shown or created. setProgress and setContentText therefore need that to have happened first, or
 * the bound fields are still null.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.bsapp.R;

public class ProgressDialog extends Dialog {

    @BindView(R.id.pb_version_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_text)
    TextView tv_text;

    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置要加载的视图
        setContentView(R.layout.dialog_progress);
        // Must follow setContentView, since the views are looked up in that content.
        ButterKnife.bind(this);
        // Neither the back button nor a touch outside closes it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Example: 45 sets the bar to 45 and the label to "45%".
     */
    public void setProgress(int progress) {
        mPbProgress.setProgress(progress);
        mTvProgress.setText(progress + "%");
    }
    public void setContentText(String content) {
        tv_text.setText(content);
    }
}
