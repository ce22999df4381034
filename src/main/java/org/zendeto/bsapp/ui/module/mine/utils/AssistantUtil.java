/*
 * Tracks whether the session acts for another account by comparing a phone token saved in shared
 * preferences with the current user's token. assistantChange2Self copies the saved token into the
 * user, saves the user, deletes the key and reopens MainActivity, so isAssistantLogin4Boss then
 * returns false.
 */
package org.zendeto.bsapp.ui.module.mine.utils;

import android.content.Context;
import android.content.Intent;

import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.manager.UserManager;

public class AssistantUtil {

    public static void assistantChange2Self(Context context) {
        // Must be read before the remove below; a missing key yields the default "", which then
        // becomes the user's token.
        String assistantPhoneToken = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), "assistant_phone_token", "");

        UserEntity user = UserManager.instance.getUserInfo();
        user.setPhoneToken(assistantPhoneToken);
        UserManager.instance.saveUserInfo(user);

        SharePreferenceUtil.remove(BosumApplication.getInstance(), "assistant_phone_token");

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("is_from_mine", true);
        context.startActivity(intent);
    }

    public static boolean isAssistantLogin4Boss(Context context) {
        String assistantPhoneToken = (String) SharePreferenceUtil.get(context, "assistant_phone_token", "");

        UserEntity user = UserManager.instance.getUserInfo();

        // Example: saved "A" and user "B" gives true; saved "A" and user "A", or nothing saved,
        // gives false.
        return StringUtils.isNotEmpty(assistantPhoneToken) && !user.getPhoneToken().equals(assistantPhoneToken);
    }

    public static boolean isAssistantAccount(Context context) {
        return StringUtils.isNotEmpty(UserManager.instance.getUserInfo().getBossPhoneToken()) || isAssistantLogin4Boss(context);
    }
}
