/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds chat rows from IM messages and new IM messages from what the user typed.
 */
public class MessageInfoUtil {
    private static final String CUSTOM_TEXT = "[自定义消息]";

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, V2TIMManager.getMessageManager().createTextMessage(text));
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    /** A group text that mentions the given members. */
    public static MessageInfo buildTextAtMessage(List<String> atUserList, String text) {
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList));
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    /** A custom message carrying data (UTF-8), not yet sent. */
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info,
                V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(Charset.forName("UTF-8"))));
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(CUSTOM_TEXT);
        return info;
    }

    /**
     * Copies the IM message's id, sender, time, side and status onto info and keeps the message in it.
     */
    public static void setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage timMessage) {
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setFromUser(timMessage.getSender());
        info.setMsgTime(timMessage.getTimestamp());
        info.setSelf(timMessage.isSelf());
        info.setGroup(timMessage.getGroupID() != null);
        info.setStatus(timMessage.getStatus());
    }

    /**
     * The chat row of an IM message: what a registered chat controller makes of it, otherwise a text or
     * custom row.
     */
    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null) {
            return null;
        }
        for (TUIChatControllerListener controller : TUIKit.getChatControllerListeners()) {
            IBaseInfo baseInfo = controller.createCommonInfoFromTimMessage(timMessage);
            if (baseInfo instanceof MessageInfo) {
                return (MessageInfo) baseInfo;
            }
        }
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, timMessage);
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(timMessage.getTextElem().getText());
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra(CUSTOM_TEXT);
        }
        return info;
    }

    public static List<MessageInfo> convertTIMMessages2MessageInfos(List<V2TIMMessage> timMessages) {
        List<MessageInfo> list = new ArrayList<>();
        if (timMessages != null) {
            for (V2TIMMessage m : timMessages) {
                MessageInfo info = convertTIMMessage2MessageInfo(m);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }
}
