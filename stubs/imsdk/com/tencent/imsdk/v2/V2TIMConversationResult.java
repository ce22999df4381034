/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final long nextSeq;
    private final boolean finished;
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(long nextSeq, boolean finished, List<V2TIMConversation> conversationList) {
        this.nextSeq = nextSeq;
        this.finished = finished;
        this.conversationList = conversationList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
