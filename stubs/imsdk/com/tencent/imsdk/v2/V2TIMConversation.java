/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of one conversation of the logged-in user. Conversation ids are "c2c_" + user id and
 * "group_" + group id.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;
    List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();
    boolean pinned;
    int recvOpt;
    /** Sort key: order of the last message, or of the conversation's creation. */
    long orderKey;

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /**
     * A fresh list each call, so the caller may change it.
     */
    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return new ArrayList<>(groupAtInfoList);
    }

    public boolean isPinned() {
        return pinned;
    }
}
