/*
 * Shows a two-button confirmation dialog on an activity; only the positive button runs the
 * caller's code.
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 常用对话框
 */
public class DialogUtil {

    /**
     * 确认对话框：点击"确定"回调sureListener，点击"取消"关闭对话框
     */
    public static void showAlertDialog(Activity activity, String message,
                                       DialogInterface.OnClickListener sureListener) {
        // A finishing activity's window may no longer accept a dialog, so nothing is shown then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", sureListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
