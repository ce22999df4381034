/*
 * Makes the status bar transparent so that content draws beneath it. setRootViewFitsSystemWindows
 * then decides whether the activity's content root pads itself to stay clear of the bar.
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏，让页面内容延伸到状态栏下面
 */
public class StatusBarUtil2 {

    /**
     * 设置页面根布局是否为状态栏留出空间
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        if (activity == null) {
            return;
        }
        // android.R.id.content holds the layout given to setContentView, and its first child is
        // that layout's root. Before setContentView there is no child, and nothing changes.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View rootView = content.getChildAt(0);
            rootView.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * 状态栏完全透明，内容从屏幕顶部开始绘制
     */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out as if the status bar were absent
        // while the bar stays visible. OR-ing the bits keeps existing flags such as the
        // light-status-bar bit.
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);
        // A transparent colour lets the content drawn under the bar show through. It relies on the
        // system-bar-backgrounds flag set above.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
