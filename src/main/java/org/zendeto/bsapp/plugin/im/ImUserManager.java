/*
 * Persists the IM login account, token and a notification on/off flag in shared preferences
 * through SharePreferenceUtil, using static methods keyed by private constants. Each getter
 * supplies its own default when its key is absent. clear removes the stored keys together, so
 * afterwards getUserAccount and getUserToken return an empty string and getNotificationToggle
 * returns true again.
 */
package org.zendeto.bsapp.plugin.im;

import android.content.Context;

import org.zendeto.bsapp.util.SharePreferenceUtil;

/**
 * IM 用户管理
 */
public class ImUserManager {

    // 免打扰开关
    public static final String DOWN_TIME_TOGGLE = "downTimeToggle";
    // 免打扰开始
    public static final String DOWN_TIME_BEGIN = "downTimeBegin";
    // 免打扰结束
    public static final String DOWN_TIME_END = "downTimeEnd";
    public static final String RING = "ring";
    public static final String VIBRATE = "vibrate";
    public static final String NOTIFICATION_ENTRANCE = "notificationEntrance";
    public static final String NOTIFICATION_FOLD_TYPE = "notificationFoldType";
    public static final String HIDE_CONTENT = "hideContent";
    public static final String DOWN_TIME_ENABLE_NOTIFICATION = "downTimeEnableNotification";
    public static final String NOTIFICATION_SMALL_ICON_ID = "notificationSmallIconId";
    public static final String NOTIFICATION_SOUND = "notificationSound";
    public static final String NOTIFICATION_FOLDED = "notificationFolded";
    public static final String LEDONMS = "ledonms";
    public static final String LEDOFFMS = "ledoffms";
    public static final String LEDARGB = "ledargb";
    public static final String NOTIFICATION_COLOR = "notificationColor";
    public static final String TITLE_ONLY_SHOW_APP_NAME = "titleOnlyShowAppName";

    /**
     * Preference keys; changing a value orphans data already saved under the old key.
     */
    private static final String KEY_USER_ACCOUNT = "im_account";
    private static final String KEY_USER_TOKEN = "im_token";
    //通知栏
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "im_status_bar_notification_config";
    private static final String KEY_SB_NOTIFY_TOGGLE = "im_sb_notify_toggle";

    public static void saveUserAccount(Context context, String account) {
        saveString(context, KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount(Context context) {
        return getString(context, KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(Context context, String token) {
        saveString(context, KEY_USER_TOKEN, token);
    }

    public static String getUserToken(Context context) {
        return getString(context, KEY_USER_TOKEN);
    }

    private static void saveString(Context context, String key, String value) {
        SharePreferenceUtil.put(context, key, value);
    }

    /**
     * A missing key reads back as an empty string, never null; the cast throws if a non-string
     * value was stored under the same key.
     */
    private static String getString(Context context, String key) {
        return (String) SharePreferenceUtil.get(context, key, "");
    }

    public static void setNotificationToggle(Context context, boolean toggle) {
        SharePreferenceUtil.put(context, KEY_SB_NOTIFY_TOGGLE, toggle);
    }

    public static boolean getNotificationToggle(Context context) {
        // Defaults to true, so notifications count as on until setNotificationToggle(false) is
        // called; a non-Boolean stored value makes the cast throw.
        return (Boolean) SharePreferenceUtil.get(context, KEY_SB_NOTIFY_TOGGLE, true);
    }

    /**
     * Removes the account, the token and both notification keys, which resets every getter here to
     * its default.
     */
    public static void clear(Context context) {
        SharePreferenceUtil.remove(context, KEY_USER_ACCOUNT);
        SharePreferenceUtil.remove(context, KEY_USER_TOKEN);
        SharePreferenceUtil.remove(context, KEY_STATUS_BAR_NOTIFICATION_CONFIG);
        SharePreferenceUtil.remove(context, KEY_SB_NOTIFY_TOGGLE);
    }
}
