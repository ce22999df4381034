/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.UIKitViews;

/**
 * Row of a text message: the text in a bubble, blue for one's own messages.
 */
public class MessageTextHolder extends MessageBaseHolder {

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    public void bindText(MessageInfo info) {
        TextView tv = new TextView(itemView.getContext());
        int p = UIKitViews.dp(itemView.getContext(), 10);
        tv.setPadding(p, p * 3 / 4, p, p * 3 / 4);
        tv.setTextSize(15);
        tv.setTextColor(info.isSelf() ? Color.WHITE : Color.BLACK);
        tv.setBackground(UIKitViews.round(info.isSelf() ? 0xFF3C8CF0 : Color.WHITE, p));
        Object text = info.getExtra();
        tv.setText(text == null ? "" : text.toString());
        addContent(tv);
    }
}
