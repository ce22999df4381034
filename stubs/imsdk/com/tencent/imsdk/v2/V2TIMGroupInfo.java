/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Group profile. As a query result it is a snapshot; passed to setGroupInfo, only the fields whose
 * setters were called are changed.
 */
public class V2TIMGroupInfo implements Serializable {
    public static final int V2TIM_GROUP_ADD_AUTH = 1;

    static final int MODIFY_NAME = 1;
    static final int MODIFY_NOTIFICATION = 1 << 1;
    static final int MODIFY_INTRODUCTION = 1 << 2;
    static final int MODIFY_FACE_URL = 1 << 3;
    static final int MODIFY_ALL_MUTED = 1 << 4;

    String groupID;
    String groupType;
    String groupName;
    String notification;
    String introduction;
    String faceUrl;
    String owner;
    boolean allMuted;
    int groupAddOpt;
    int memberCount;
    long createTime;
    /** The logged-in user's receive option for this group: 0 receive, 1 not receive, 2 receive silently. */
    int recvOpt;
    /** Fields set through the setters, for setGroupInfo. */
    int modifyFlags;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        modifyFlags |= MODIFY_NAME;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        modifyFlags |= MODIFY_NOTIFICATION;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        modifyFlags |= MODIFY_INTRODUCTION;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modifyFlags |= MODIFY_FACE_URL;
    }

    public boolean isAllMuted() {
        return allMuted;
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
        modifyFlags |= MODIFY_ALL_MUTED;
    }

    public String getOwner() {
        return owner;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getRecvOpt() {
        return recvOpt;
    }
}
