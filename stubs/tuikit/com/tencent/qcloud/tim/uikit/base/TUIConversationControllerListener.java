/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.base;

/**
 * Lets the app give the conversation list's text for its own last messages.
 */
public interface TUIConversationControllerListener {
    /** The text for this last message, or null to leave it to others. */
    CharSequence getConversationDisplayString(IBaseInfo baseInfo);
}
