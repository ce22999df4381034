/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Told when conversations of the logged-in user change (new message, read, pinned, deleted, login).
 * Used by the TUIKit stand-in's conversation list.
 */
public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
