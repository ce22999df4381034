/*
 * Shows update details, a version line and a download progress bar, with cancel and update
 * buttons. While attached to a window it is subscribed to the default EventBus, and each
 * DownloadProgressEvent moves the bar and the percent label. The update button passes the flag
 * last given to setBtnText to the listener and leaves the dialog open, while cancel notifies the
 * listener and then dismisses. The setters use views bound in onCreate, so they need the dialog
 * shown first.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.eventbus.resource.DownloadProgressEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VersionDialog extends Dialog {

    @BindView(R.id.btn_cancle)
    Button mBtnCancle;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;
    @BindView(R.id.pb_version_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private OnDialogBtnClickListener mOnDialogListener;

    /**
     * Set only by setBtnText and passed unchanged to onDialogSureClick; it is false until then.
     */
    private boolean mIsCanInstall;

    public VersionDialog(Context context) {
        super(context);
    }

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version);
        ButterKnife.bind(this);
        // The isRegistered check is needed because onAttachedToWindow registers too, and the
        // default EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Registers again each time the window attaches, since onCreate runs only once per instance.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach stops progress events from reaching a dialog whose window is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the views can be touched even if the
     * event is posted elsewhere. A progress of 42 sets the bar to 42 and the label to 42%.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setProgress(DownloadProgressEvent event) {
        mPbProgress.setProgress(event.getProgress());
        mTvProgress.setText(event.getProgress() + "%");
    }

    public void setUpdateContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Sets the button label and the flag that the update button will report, both in one call.
     */
    public void setBtnText(String text, boolean isCanInstall) {
        mIsCanInstall = isCanInstall;
        mBtnUpdate.setText(text);
    }

    public void setVersion(String versionCode) {
        mTvVersion.setText("检查到最新版本(" + versionCode + ")");
    }

    @OnClick({R.id.btn_cancle, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                if (mOnDialogListener != null) {
                    mOnDialogListener.onDialogCancleClick();
                }
                dismiss();
                break;

            // There is no dismiss here, so the dialog stays open after the update button and keeps
            // receiving progress events.
            case R.id.btn_update:
                if (mOnDialogListener != null) {
                    mOnDialogListener.onDialogSureClick(mIsCanInstall);
                }
                break;
            default:
                break;
        }
    }

    public void setOnDialogListner(OnDialogBtnClickListener listner) {
        mOnDialogListener = listner;
    }

    public interface OnDialogBtnClickListener {
        void onDialogSureClick(boolean isCanInstall);

        void onDialogCancleClick();
    }
}
