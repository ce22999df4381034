/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.UIKitViews;

/**
 * The title bar of the chat and conversation layouts (the app hides both and uses its own toolbar).
 */
public class TitleBarLayout extends LinearLayout {
    private final TextView titleView;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(UIKitViews.dp(context, 48));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        addView(titleView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
