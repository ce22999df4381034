/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point: SDK set-up, login of one user at a time, user profiles, the simple send calls and the
 * simple message listener; the three managers do the rest. Data lives in {@link ImCloudStandIn}.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private volatile boolean initialized;
    private volatile String loginUser;
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /**
     * Any app id is taken: there is no cloud account to check it against.
     */
    public boolean initSDK(Context context, int sdkAppID) {
        initialized = true;
        return true;
    }

    public void unInitSDK() {
        loginUser = null;
        initialized = false;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            ImThread.fail(callback, ImCloudStandIn.ERR_INVALID_PARAMETERS, "empty user id");
            return;
        }
        // The signature is issued by the app's backend; only its presence can be checked in-process.
        if (userSig == null || userSig.isEmpty()) {
            ImThread.fail(callback, ImCloudStandIn.ERR_USER_SIG_INVALID, "empty user sig");
            return;
        }
        ImCloudStandIn.get().ensureUser(userID);
        loginUser = userID;
        ImThread.ok(callback);
        dispatch(Collections.singleton(userID), null);
    }

    public void logout(V2TIMCallback callback) {
        String user = loginUser;
        loginUser = null;
        ImThread.ok(callback);
        if (user != null) {
            notifyConversationListeners();
        }
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            ImThread.fail(callback, ImCloudStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        if (userIDList != null) {
            for (String id : userIDList) {
                if (id != null && !id.isEmpty()) {
                    list.add(ImCloudStandIn.get().userInfo(id));
                }
            }
        }
        ImThread.value(callback, list);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = MESSAGE_MANAGER.createTextMessage(text);
        return MESSAGE_MANAGER.sendMessage(msg, userID, null, 0, false, null, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = MESSAGE_MANAGER.createCustomMessage(customData);
        return MESSAGE_MANAGER.sendMessage(msg, userID, null, 0, false, null, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = MESSAGE_MANAGER.createTextMessage(text);
        return MESSAGE_MANAGER.sendMessage(msg, null, groupID, priority, false, null, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = MESSAGE_MANAGER.createCustomMessage(customData);
        return MESSAGE_MANAGER.sendMessage(msg, null, groupID, priority, false, null, callback);
    }

    // ------------------------------------------------------------------ notifications

    void dispatch(Set<String> touched, V2TIMMessage newMessage) {
        dispatch(touched, newMessage, Collections.<String>emptySet());
    }

    /**
     * Tells the listeners of what concerns the logged-in user: a message that reached him from someone
     * else, and any change of his conversations.
     */
    void dispatch(Set<String> touched, final V2TIMMessage newMessage, Set<String> receivers) {
        final String user = loginUser;
        if (user == null) {
            return;
        }
        if (newMessage != null && receivers.contains(user)) {
            ImThread.run(() -> {
                for (V2TIMAdvancedMsgListener l : advancedMsgListeners) {
                    l.onRecvNewMessage(newMessage);
                }
                if (newMessage.getGroupID() == null && newMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    V2TIMUserInfo sender = ImCloudStandIn.get().userInfo(newMessage.getSender());
                    for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                        l.onRecvC2CCustomMessage(newMessage.getMsgID(), sender, newMessage.getCustomElem().getData());
                    }
                }
            });
        }
        if (touched.contains(user)) {
            notifyConversationListeners();
        }
    }

    /** Tells the group listeners of a change of a group's profile (made by the logged-in user, a member). */
    void dispatchGroupInfoChanged(final String groupID, final List<V2TIMGroupChangeInfo> changes) {
        ImThread.run(() -> {
            for (V2TIMGroupListener l : groupListeners) {
                l.onGroupInfoChanged(groupID, changes);
            }
        });
    }

    private void notifyConversationListeners() {
        if (conversationListeners.isEmpty()) {
            return;
        }
        ImThread.run(() -> {
            String user = loginUser;
            List<V2TIMConversation> list = user == null ? new ArrayList<V2TIMConversation>()
                    : ImCloudStandIn.get().conversations(user);
            for (V2TIMConversationListener l : conversationListeners) {
                l.onConversationChanged(list);
            }
        });
    }
}
