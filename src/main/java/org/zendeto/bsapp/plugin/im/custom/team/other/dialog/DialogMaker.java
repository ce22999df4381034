/*
 * Builds and shows a simple progress dialog in code, a spinner with an optional message and
 * optional title, and keeps it in one static slot. Showing a new dialog first dismisses the one in
 * the slot, and dismissProgressDialog closes and clears it, so at most one dialog is tracked at a
 * time.
 */
package org.zendeto.bsapp.plugin.im.custom.team.other.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度弹窗
 * One progress dialog at a time: showing a new one closes the previous, dismissProgressDialog closes the
 * current one.
 */
public class DialogMaker {

    private static Dialog progressDialog;

    /**
     * No title and no cancel listener.
     */
    public static Dialog showProgressDialog(Context context, String message, boolean canCancelable) {
        return showProgressDialog(context, null, message, canCancelable, null);
    }

    public static Dialog showProgressDialog(Context context, String title, String message, boolean canCancelable,
                                            DialogInterface.OnCancelListener listener) {
        dismissProgressDialog();
        Dialog dialog = new Dialog(context);
        // An empty or null title removes the title bar; this must be requested before
        // setContentView below.
        if (TextUtils.isEmpty(title)) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            dialog.setTitle(title);
        }
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(pad, 0, 0, 0);
            content.addView(tv);
        }
        dialog.setContentView(content);
        dialog.setCancelable(canCancelable);
        dialog.setOnCancelListener(listener);
        // Recorded before show so a later dismiss call can reach it.
        progressDialog = dialog;
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the dialog's window is already gone with its activity
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next call starts from an empty slot.
        progressDialog = null;
    }
}
