/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * The rows of one chat, oldest first, as the message list shows them.
 */
public interface IChatProvider {
    List<MessageInfo> getDataSource();

    /** Called by the list with a runnable that redraws it after each change. */
    void setOnChangedListener(Runnable listener);
}
