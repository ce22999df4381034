/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.Html;

public class TUIKitConstants {
    /** Colour of link-like text inside messages. */
    private static final String LINK_COLOR = "#338BFF";

    /**
     * HTML markup showing the text (escaped) in the link colour.
     */
    public static String covert2HTMLString(String original) {
        return "<font color=\"" + LINK_COLOR + "\">" + Html.escapeHtml(original == null ? "" : original) + "</font>";
    }
}
