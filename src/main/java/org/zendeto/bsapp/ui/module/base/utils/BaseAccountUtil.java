/*
 * Shows the dialog for an account that is no longer valid. An assistant logged in for a boss is
 * offered only a confirm button, which switches the assistant back to their own account. Anyone
 * else has their stored user info removed as soon as the dialog opens. They can then confirm to go
 * to the login screen, or cancel to log in as a tourist through the given presenter.
 */
package org.zendeto.bsapp.ui.module.base.utils;

import android.content.Context;
import android.content.Intent;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.mine.utils.AssistantUtil;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.util.DeviceUtils;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 账号帮助类base
 */

public class BaseAccountUtil {

    public static void showAccountInvalidDialog(final Context context,
            final BasePresenter presenter) {
        final TipDialog tipDialog = new TipDialog(context);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        // The dialog is shown before its text and listener are set, so the content appears after
        // it opens.
        if (AssistantUtil.isAssistantLogin4Boss(context)) {
            tipDialog.setTipContent(context.getString(R.string.assistant_boss_account_logout));
            tipDialog.hideCancel();
            tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                @Override
                public void onDialogSureClick() {
                    tipDialog.dismiss();
                    AssistantUtil.assistantChange2Self(context);
                }

                @Override
                public void onDialogCancleClick() {

                }
            });

        } else {
            // User info is cleared here, before any button is pressed, so cancelling still leaves
            // the user logged out.
            UserManager.instance.removeUserInfo();
            tipDialog.setTipContent(context.getString(R.string.this_account_logined_tip));
            tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                @Override
                public void onDialogSureClick() {
                    tipDialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void onDialogCancleClick() {
                    // The presenter is used only on this path, so it must be non-null for callers
                    // outside the assistant case.
                    String devicesUuid = new DeviceUtils(context).getDeviceUuid().toString();
                    presenter.touristLogin(context, devicesUuid);
                }
            });
        }
    }
}
