/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the views this stand-in builds in code: sizes, letter avatars, round backgrounds,
 * message times.
 */
public final class UIKitViews {
    private static final int[] AVATAR_COLORS = {0xFF5B8FF9, 0xFF5AD8A6, 0xFFF6BD16, 0xFFE8684A, 0xFF6DC8EC, 0xFF9270CA};

    private UIKitViews() {
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static GradientDrawable round(int color, float radiusPx) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusPx);
        return d;
    }

    /** A round avatar showing the first letter of the name. */
    public static TextView avatar(Context context, int sizeDp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sizeDp / 2.5f);
        return tv;
    }

    public static void setAvatar(TextView avatar, String name, String key) {
        String shown = name == null || name.isEmpty() ? (key == null ? "" : key) : name;
        avatar.setText(shown.isEmpty() ? "?" : shown.substring(0, shown.offsetByCodePoints(0, 1)));
        int color = AVATAR_COLORS[Math.abs((key == null ? shown : key).hashCode()) % AVATAR_COLORS.length];
        avatar.setBackground(round(color, dp(avatar.getContext(), 40)));
    }

    /** "HH:mm" for today, "MM-dd HH:mm" this year, otherwise "yyyy-MM-dd". */
    public static String time(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        Date date = new Date(seconds * 1000);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
