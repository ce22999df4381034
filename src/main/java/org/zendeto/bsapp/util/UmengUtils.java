/*
 * Holds analytics event id constants and two helpers built on the Umeng SDK. addEvent passes an
 * event id unchanged to MobclickAgent.onEvent. getTestDeviceInfo reads the device id and MAC
 * address through DeviceConfig, logs both, and returns them as a two-slot array.
 */
package org.zendeto.bsapp.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

/**
 * @desc Umeng友盟统计工具类
 */

public class UmengUtils {
    /**
     * These are the keys passed to addEvent. The string value is what gets reported, so a constant
     * can be renamed freely, but changing its value changes the reported event id.
     */
    public static final String UM_SCROLL_HOME_ACT = "UM_scroll_home_act"; // 滚动展示活动
    public static final String UM_SCROLL_HOME_DYNAMIC = "UM_scroll_home_dynamic"; // 滚动展示动态
    public static final String UM_SCROLL_HOME_RES = "UM_scroll_home_res"; // 滚动展示资源
    public static final String UM_SCROLL_HOME_PRODUCT = "UM_SCROLL_HOME_PRODUCT"; // 滚动展示产品
    public static final String UM_SCROLL_HOME_CIRCLE = "UM_scroll_home_circle"; // 滚动展示圈子
    public static final String UM_SCROLL_HOME_RES_GROUP = "UM_scroll_home_res_group"; // 滚动展示资源组
    public static final String UM_SCROLL_USER_CARD = "UM_scroll_user_card"; // 滚动展示名片

    public static final String UM_TAP_HOME_CONNECTION = "UM_tap_home_connection"; // 点击展示人脉圈
    public static final String UM_TAP_HOME_ECOSPHERE = "UM_tap_home_ecosphere"; // 点击展示生态圈
    public static final String UM_TAP_HOME_KNOWLEDGE = "UM_tap_home_knowledge"; // 点击展示活学习

    public static final String UM_TAP_RES_SINK = "UM_tap_res_sink"; // 项目下沉

    public static final String UM_TAP_RES_PHONE = "UM_tap_res_phone"; // 拨打电话

    public static final String UM_TAP_EDIT_USER = "UM_tap_edit_user"; // 编辑用户信息

    public static final String UM_TAP_ONLINE_COURSE = "UM_tap_online_course"; // 点击在线课程

    public static final String UM_TAP_TABBAR_ADD = "UM_tap_tabbar_+"; // 点击底部导航的增加

    public static final String UM_TAP_PUBLISH_RES = "UM_tap_publish_res"; // 发布资源

    public static final String UM_PUSH_MSG = "UM_push_msg"; // 友盟推送

    public static final String UM_ACT_INFO = "UM_act_info";

    public static final String UM_PUSH_OTHER_HOME = "UM_push_other_home";

    /**
     * 添加统计事件
     *
     * @param context
     * @param key
     */
    public static void addEvent(Context context, String key) {
        // The context and key pass through unchanged, with no validation or filtering.
        MobclickAgent.onEvent(context, key);
    }

    /**
     * 获取测试设备信息(deviceId和mac)
     *
     * @param mContext
     * @return
     */
    public static String[] getTestDeviceInfo(Context mContext) {
        // Slot 0 holds the device id and slot 1 the MAC. Both stay null when the context is null.
        String[] deviceInfo = new String[2];
        if (mContext != null) {
            // Any exception is swallowed. If the id read succeeds and the MAC read throws, slot 0
            // is filled and slot 1 stays null.
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(mContext);
                deviceInfo[1] = DeviceConfig.getMac(mContext);
            } catch (Exception e) {
            }
        }
        String deviceId = deviceInfo[0];
        String mac = deviceInfo[1];
        // Logged even when values are missing, in which case the message shows "null" for them.
        LogUtils.e(UmengUtils.class, "deviceId:" + deviceId + ",mac:" + mac);
        // Always a two-element array, never null, so callers can index it without a length check.
        return deviceInfo;
    }
}
