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
 * The logged-in user's conversations: list, single lookup, pinning, deleting, total unread count.
 */
public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /**
     * Pinned conversations first, then the most recent; nextSeq is the index to go on from.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = ImCloudStandIn.get().conversations(user);
        int from = (int) Math.min(Math.max(0, nextSeq), all.size());
        int to = (int) Math.min(all.size(), (long) from + Math.max(0, count));
        boolean finished = to >= all.size();
        ImThread.value(callback, new V2TIMConversationResult(finished ? 0 : to, finished,
                new ArrayList<>(all.subList(from, to))));
    }

    /**
     * conversationID is "c2c_" + user id or "group_" + group id; a group the user is not in is an error.
     */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conv = conversationID == null ? null : ImCloudStandIn.get().conversation(user, conversationID);
        if (conv == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_INVALID_PARAMETERS, "no such conversation");
        } else {
            ImThread.value(callback, conv);
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.result(callback, ImCloudStandIn.get().pin(user, conversationID, isPinned));
    }

    /**
     * Removes the conversation and its history from the user's list until a new message comes.
     */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.result(callback, ImCloudStandIn.get().deleteConversation(user, conversationID));
    }

    /**
     * Sum of the unread counts, leaving out groups whose receive option is not 0.
     */
    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.value(callback, ImCloudStandIn.get().totalUnread(user));
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !V2TIMManager.getInstance().conversationListeners.contains(listener)) {
            V2TIMManager.getInstance().conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.remove(listener);
    }
}
