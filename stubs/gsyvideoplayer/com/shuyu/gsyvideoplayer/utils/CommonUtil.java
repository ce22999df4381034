/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served on Maven Central (neither
 * com.shuyu nor io.github.carguo). A plain player stand-in written from the app's callers: the player view
 * keeps its URL, title, cover, state and fullscreen copy and calls the callbacks, but decodes and plays nothing
 * (there is no video renderer here).
 * CommonUtil: the screen-size helpers the app uses.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
