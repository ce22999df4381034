/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One text or custom message. Sequence, sender, nick name and face URL live in the inner
 * {@link Message} (the app rewrites them there by reflection); the rest lives here.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    private final Message message = new Message();
    String msgID;
    /** Seconds since the epoch. */
    long timestamp;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    /** Receiver of a one-to-one message; null for group messages. */
    String receiverID;
    String groupID;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean excludedFromUnreadCount;
    List<String> groupAtUserList = new ArrayList<>();
    /** Position in the in-process store's global order; 0 until sent. */
    long order;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
        this.msgID = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis() / 1000;
        this.message.setSenderUserID(V2TIMManager.getInstance().getLoginUser());
    }

    /** The SDK-internal record; the app changes its fields by reflection. */
    public Message getMessage() {
        return message;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return message.getSeq();
    }

    public String getSender() {
        return message.getSenderUserID();
    }

    public String getNickName() {
        return message.getNickName();
    }

    public String getFaceUrl() {
        return message.getFaceUrl();
    }

    /**
     * For one-to-one messages the other party as seen by the logged-in user; null for group messages.
     */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiverID : getSender();
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        String login = V2TIMManager.getInstance().getLoginUser();
        return login != null && login.equals(getSender());
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public List<String> getGroupAtUserList() {
        return new ArrayList<>(groupAtUserList);
    }

    /**
     * A message kept out of the receiver's unread count.
     */
    public void setExcludedFromUnreadCount(boolean excludedFromUnreadCount) {
        this.excludedFromUnreadCount = excludedFromUnreadCount;
    }
}
