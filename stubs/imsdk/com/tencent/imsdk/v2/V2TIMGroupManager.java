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
 * Group profiles and members. Groups themselves are created on the server side (ImCloudStandIn).
 */
public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    V2TIMGroupManager() {
    }

    /**
     * One result per known group id; if none of the ids is a group, an error.
     */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        if (groupIDList != null) {
            for (String id : groupIDList) {
                V2TIMGroupInfo info = id == null ? null : ImCloudStandIn.get().groupInfo(user, id);
                if (info != null) {
                    list.add(new V2TIMGroupInfoResult(0, "", info));
                }
            }
        }
        if (list.isEmpty()) {
            ImThread.fail(callback, ImCloudStandIn.ERR_GROUP_NOT_FOUND, "group not found");
        } else {
            ImThread.value(callback, list);
        }
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.value(callback, ImCloudStandIn.get().joinedGroups(user));
    }

    /**
     * Changes the fields set on info (name, notification, introduction, face URL, all muted); owner or
     * admin only (10007 otherwise).
     */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImCloudStandIn.Change c = ImCloudStandIn.get().setGroupInfo(user, info);
        ImThread.result(callback, c);
        if (c.ok()) {
            V2TIMManager.getInstance().dispatchGroupInfoChanged(info.getGroupID(), (List<V2TIMGroupChangeInfo>) c.value);
        }
    }

    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImCloudStandIn.Change c = ImCloudStandIn.get().members(user, groupID, filter, nextSeq);
        if (c.ok()) {
            ImThread.value(callback, (V2TIMGroupMemberInfoResult) c.value);
        } else {
            ImThread.fail(callback, c.code, c.desc);
        }
    }

    /**
     * Mutes a member for the given seconds (0 lifts it). The owner may mute anyone else, an admin only
     * ordinary members (10007 otherwise).
     */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.result(callback, ImCloudStandIn.get().mute(user, groupID, userID, seconds));
    }
}
