/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Creates and sends messages, reads histories, marks conversations read, sets a group's receive option.
 */
public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    /**
     * A group text message that mentions the given members.
     */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage msg = createTextMessage(text);
        if (atUserList != null) {
            msg.groupAtUserList.addAll(atUserList);
        }
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data);
        return msg;
    }

    /**
     * Sends to a user (receiver) or a group (groupID). Priority and offline push have no meaning
     * in-process; with onlineUserOnly the message is delivered but not kept nor counted as unread.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMValueCallback<V2TIMMessage> callback) {
        if (message == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_INVALID_PARAMETERS, "no message");
            return null;
        }
        ImCloudStandIn.Change c = ImCloudStandIn.get().send(message, V2TIMManager.getInstance().getLoginUser(),
                receiver, groupID, onlineUserOnly);
        if (c.ok()) {
            ImThread.value(callback, message);
        } else {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            ImThread.fail(callback, c.code, c.desc);
        }
        V2TIMManager.getInstance().dispatch(c.touched, c.ok() ? message : null, c.receivers);
        return message.getMsgID();
    }

    /**
     * Up to count messages with userID, newest first, older than lastMsg when it is given.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(ImCloudStandIn.C2C_PREFIX + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(ImCloudStandIn.GROUP_PREFIX + groupID, count, lastMsg, callback);
    }

    @SuppressWarnings("unchecked")
    private void history(String convID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImCloudStandIn.Change c = ImCloudStandIn.get().history(user, convID, count, lastMsg);
        if (c.ok()) {
            ImThread.value(callback, (List<V2TIMMessage>) c.value);
        } else {
            ImThread.fail(callback, c.code, c.desc);
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(ImCloudStandIn.C2C_PREFIX + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(ImCloudStandIn.GROUP_PREFIX + groupID, callback);
    }

    private void markRead(String convID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.result(callback, ImCloudStandIn.get().markRead(user, convID));
    }

    /**
     * 0: receive and notify, 1: do not receive, 2: receive without notice (kept out of the total
     * unread count).
     */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.result(callback, ImCloudStandIn.get().setRecvOpt(user, groupID, opt));
    }

    /** Removes the messages from the logged-in user's own history only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.result(callback, ImCloudStandIn.get().deleteMessages(user, messages));
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clear(ImCloudStandIn.C2C_PREFIX + userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clear(ImCloudStandIn.GROUP_PREFIX + groupID, callback);
    }

    private void clear(String convID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImThread.result(callback, ImCloudStandIn.get().clearHistory(user, convID));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.getInstance().advancedMsgListeners.contains(listener)) {
            V2TIMManager.getInstance().advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedMsgListeners.remove(listener);
    }
}
