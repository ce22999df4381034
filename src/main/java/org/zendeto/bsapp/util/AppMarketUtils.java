/*
 * Opens this app's details page through the market URI scheme and reports whether an activity was
 * started.
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 应用市场
 */
public class AppMarketUtils {

    /**
     * 打开本应用在应用市场的详情页。没有可以处理market链接的应用时返回false，由调用方改为直接下载。
     */
    public static boolean gotoMarket(Activity activity) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = activity.getPackageManager();
        // Checks for a handling activity first, so a device without a market app returns false
        // instead of failing in startActivity.
        if (intent.resolveActivity(pm) == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(AppMarketUtils.class, "gotoMarket:" + e.getMessage());
            return false;
        }
    }
}
