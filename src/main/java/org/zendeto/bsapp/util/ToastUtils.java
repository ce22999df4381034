/*
 * Shows short or long toasts with the dialog_toast layout, putting the message into its tv_content
 * text view. All calls reuse one static Toast. Each show call first removes any pending
 * dismissRunnable from the main-thread handler. It creates the Toast from the application context
 * only when none exists, then swaps in a freshly inflated view and shows it. The single-argument
 * overloads use GlobalUtil.mContext as the context.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.zendeto.bsapp.R;

/**
 * desc： 显示toast工具类
 */
public class ToastUtils {
    /**
     * Shared across all calls; dismissRunnable sets it to null, and the next show call then builds
     * a new Toast.
     */
    private static Toast mToast;


    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
            mToast = null;
        }
    };

    public static void showShortCenterToast(String content) {
        showShortCenterToast(GlobalUtil.mContext, content);
    }

    public static void showShortCenterToast(Context context, String content) {
        //如果还在显示就移除当前的消息，显示最新的
        mHandler.removeCallbacks(dismissRunnable);
        if (mToast == null && context != null) {
            // The application context means the toast holds no reference to a calling activity.
            mToast = new Toast(context.getApplicationContext());
        }
        // A new view is inflated on every call, replacing the previous one, so the latest message
        // is what shows.
        View view = View.inflate(context.getApplicationContext(), R.layout.dialog_toast, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        // Only horizontal centering is requested; the vertical placement stays at the toast's
        // default.
        mToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }

    public static void showLongCenterToast(String content) {
        showLongCenterToast(GlobalUtil.mContext, content);
    }

    public static void showLongCenterToast(Context context, String content) {
        //如果还在显示就移除当前的消息，显示最新的
        mHandler.removeCallbacks(dismissRunnable);
        if (mToast == null && context != null) {
            mToast = new Toast(context.getApplicationContext());
        }
        View view = View.inflate(context.getApplicationContext(), R.layout.dialog_toast, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        mToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        // Same flow as the short variant, differing only in LENGTH_LONG.
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(view);
        mToast.show();
    }
    // 移除待执行的关闭任务
    public static void CancelToast() {
        if (mToast != null)
            mHandler.removeCallbacks(dismissRunnable);
    }
}
