/*
 * Rejects clicks on a view that come within an interval of its last accepted click, storing the
 * accepted time on the view itself as a tag.
 */
package org.zendeto.bsapp.util;

import android.view.View;

import org.zendeto.bsapp.R;

/**
 * 防止按钮被快速重复点击
 */
public class AntiShakeUtils {

    /**
     * 默认的最短点击间隔（毫秒）
     */
    private static final long DEFAULT_INTERVAL = 1000;

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, DEFAULT_INTERVAL);
    }

    /**
     * 距离上一次有效点击不足interval毫秒时返回true（本次点击无效）；有效点击会记录本次时间
     */
    public static boolean isInvalidClick(View target, long interval) {
        if (target == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        Object lastTag = target.getTag(R.id.last_click_time);
        // Only accepted clicks update the stored time. With the default interval, a click accepted
        // at 0ms means one at 600ms is rejected and one at 1000ms is accepted again.
        if (lastTag instanceof Long && now - (Long) lastTag < interval) {
            return true;
        }
        target.setTag(R.id.last_click_time, now);
        return false;
    }
}
