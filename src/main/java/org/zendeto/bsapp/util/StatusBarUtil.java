/*
 * Supplies the status bar height and uses it to push a top view below a transparent status bar,
 * growing both its fixed height and its top padding by that amount.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 沉浸式状态栏下的尺寸处理
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px），取不到时按25dp计算
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen "status_bar_height" by name. An id of 0 means the lookup
        // failed, and the fallback of 25 dp becomes 75 px at density 3.0 through dip2px.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return UIUtil.dip2px(context, 25);
    }

    /**
     * 状态栏透明时，给顶部的Toolbar加上状态栏高度的上内边距，固定高度的同时加高，避免内容被状态栏挡住。
     * 每次调用都会再加一次，所以一个控件只调用一次。
     */
    public static void setPaddingSmart(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only an exact positive height grows: 168 px plus a 72 px bar gives 240. MATCH_PARENT and
        // WRAP_CONTENT are negative, so such views grow through the padding alone.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
