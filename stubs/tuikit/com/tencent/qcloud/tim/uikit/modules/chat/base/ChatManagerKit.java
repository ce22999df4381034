/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.Collections;
import java.util.List;

/**
 * The data side of one chat screen: loads the history into a ChatProvider, sends messages, adds the
 * messages that arrive while the chat is open and marks the chat read.
 */
public class ChatManagerKit {
    private static final String MODULE = "ChatManagerKit";

    /** Told of rows added by an arriving message, and of a group the user can no longer write to. */
    public interface ChatListener {
        void onNewMessage(MessageInfo info);

        void onGroupGone();
    }

    private ChatInfo chatInfo;
    private ChatProvider provider;
    private ChatListener chatListener;
    private boolean listening;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!belongsToChat(msg) || provider == null) {
                return;
            }
            MessageInfo info = MessageInfoUtil.convertTIMMessage2MessageInfo(msg);
            if (info != null && provider.addMessageInfo(info)) {
                markRead();
                if (chatListener != null) {
                    chatListener.onNewMessage(info);
                }
            }
        }
    };

    public void setChatListener(ChatListener listener) {
        chatListener = listener;
    }

    /** Starts a new chat: a fresh, empty provider. */
    public void setCurrentChatInfo(ChatInfo info) {
        chatInfo = info;
        provider = new ChatProvider();
    }

    public ChatProvider getCurrentProvider() {
        return provider;
    }

    private boolean isGroup() {
        return chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean belongsToChat(V2TIMMessage msg) {
        if (chatInfo == null || chatInfo.getId() == null) {
            return false;
        }
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }

    /** Loads the whole history of the chat into the provider (oldest first); the callback gets the provider. */
    public void loadChatMessages(final IUIKitCallBack callBack) {
        final ChatProvider target = provider;
        if (chatInfo == null || target == null) {
            return;
        }
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                Collections.reverse(messages);
                target.addMessageList(MessageInfoUtil.convertTIMMessages2MessageInfos(messages));
                if (callBack != null) {
                    callBack.onSuccess(target);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(MODULE, code, desc);
                }
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null, cb);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null, cb);
        }
    }

    /**
     * Shows the message at once as being sent, sends it to the chat, then shows it sent or failed.
     * retry: the row is already shown (a failed message sent again).
     */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (chatInfo == null || message == null) {
            return;
        }
        final ChatProvider target = provider;
        message.setSelf(true);
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry && target != null) {
            target.addMessageInfo(message);
        }
        V2TIMMessage timMessage = message.getTimMessage();
        if (retry) {
            // a sent message cannot go twice: send a copy of its content
            timMessage = timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                    ? V2TIMManager.getMessageManager().createTextAtMessage(timMessage.getTextElem().getText(),
                    timMessage.getGroupAtUserList())
                    : V2TIMManager.getMessageManager().createCustomMessage(timMessage.getCustomElem().getData());
            message.setTimMessage(timMessage);
        }
        V2TIMManager.getMessageManager().sendMessage(timMessage, isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, 0, false, null, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        message.setMsgTime(sent.getTimestamp());
                        if (target != null) {
                            target.updateMessageInfo(message);
                        }
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (target != null) {
                            target.updateMessageInfo(message);
                        }
                        if (isGroup() && code == 10010 && chatListener != null) {
                            chatListener.onGroupGone();
                        }
                        if (callBack != null) {
                            callBack.onError(MODULE, code, desc);
                        }
                    }
                });
    }

    /**
     * Makes sure the group messages from the mention (sequence atInfoMsgSeq) up to lastMessage are in
     * the provider; the callback gets the provider's rows.
     */
    public void getAtInfoChatMessages(final long atInfoMsgSeq, V2TIMMessage lastMessage, final IUIKitCallBack callBack) {
        final ChatProvider target = provider;
        if (target == null) {
            if (callBack != null) {
                callBack.onError(MODULE, -1, "no chat");
            }
            return;
        }
        for (MessageInfo info : target.getDataSource()) {
            if (info.getTimMessage() != null && info.getTimMessage().getSeq() == atInfoMsgSeq) {
                if (callBack != null) {
                    callBack.onSuccess(target.getDataSource());
                }
                return;
            }
        }
        loadChatMessages(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (callBack != null) {
                    callBack.onSuccess(target.getDataSource());
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onError(module, errCode, errMsg);
                }
            }
        });
    }

    /** Sets the chat's unread count (and mentions) back to none. */
    public void markRead() {
        if (chatInfo == null || chatInfo.getId() == null) {
            return;
        }
        V2TIMCallback cb = null;
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), cb);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), cb);
        }
    }

    /** Adds arriving messages of this chat while on. */
    public void setListening(boolean on) {
        if (on == listening) {
            return;
        }
        listening = on;
        if (on) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        } else {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
    }
}
