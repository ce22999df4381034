/*
 * Opens chat and team screens and puts tip messages into a conversation. Cooperate tips are built
 * as custom messages and sent through the Tencent IM message manager. Locate tips are only local
 * MessageInfo objects: sendTopTipMsg fetches up to 20 history messages and, in the callback, adds
 * the tips to the top of the chat layout's current provider, timed just before the last message
 * returned.
 */
package org.zendeto.bsapp.plugin.im;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.zendeto.bsapp.plugin.im.custom.attachment.CooperateAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.TipAttachment;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomTeamChatActivity;
import org.zendeto.bsapp.plugin.im.custom.team.CustomAdvancedTeamInfoActivity;
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * IM 工具类
 */
public class ImUtil {

    public static void startP2PChat(Context context, String account) {
        CustomP2PChatActivity.start(context, account);
    }

    public static void startTeamInfo(Context context, String id) {
        CustomAdvancedTeamInfoActivity.start(context, id);
    }

    public static void startP2PChat(Context context, String account, String originId) {
        CustomP2PChatActivity.start(context, account, originId);
    }

    /**
     * The attachment JSON becomes the custom payload bytes. The message is excluded from unread
     * counts and sent one-to-one to the account, with no group ID. No callback is given, so send
     * failures are not reported here.
     */
    public static void createCooperateTipMessage(String account, String content) {
        CooperateAttachment attachment = new CooperateAttachment();
        attachment.setContent(content);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(attachment.toJson().getBytes());
        message.setExcludedFromUnreadCount(true);
        V2TIMManager.getMessageManager().sendMessage(message, account, null, 3, false, null, null);
    }

    public static MessageInfo createLocateTipMessage(String content) {
        TipAttachment attachment = new TipAttachment();
        attachment.setTipContent(content);
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(attachment.toJson());
        // Gives the message a random 32-character hex id, which is a UUID with its hyphens
        // removed.
        messageInfo.setId(UUID.randomUUID().toString().replaceAll("-", ""));
        return messageInfo;
    }

    public static void sendTopTipMsg(String customId, CustomChatLayout chatLayout, boolean isGroup, List<String> tips) {
        // Returns before any history request when ValidationUtil reports the tip list empty.
        if (ValidationUtil.isEmpty(tips)) {
            return;
        }
        V2TIMValueCallback<List<V2TIMMessage>> valueCallback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Tips are added only when the returned page holds fewer than the 20 requested
                // messages; a full page leaves the chat unchanged.
                if (v2TIMMessages.size() < 20) {
                    ChatProvider provider = chatLayout.getChatManager().getCurrentProvider();
                    V2TIMMessage message = null;
                    if (v2TIMMessages.size() > 0) {
                        message = v2TIMMessages.get(v2TIMMessages.size() - 1);
                    }
                    // Reverses the caller's list in place, so the caller sees it reversed after
                    // the callback runs.
                    Collections.reverse(tips);
                    for (String tip : tips) {
                        MessageInfo info = createLocateTipMessage(tip);
                        //时间和序列都比列表最后一条消息小 1，使提示紧挨着排在它前面
                        if (message != null) {
                            // Every tip gets the same time and seq: if the last message has
                            // timestamp 1000 and seq 50, each tip gets 999 and 49. With an empty
                            // history, the tips keep the values they were built with.
                            info.setMsgTime(message.getTimestamp() - 1);
                            MessageUtil.setSeq(message.getSeq() - 1, info.getTimMessage().getMessage());
                        }
                        info.setStatus(2);
                        provider.addTopMessageInfo(info);
                    }
                }

            }

            @Override
            public void onError(int i, String s) {

            }
        };
        if (isGroup) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(customId, 20, null, valueCallback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(customId, 20, null, valueCallback);
        }
    }

    public static void startTeamSession(Context context, String tid) {
        CustomTeamChatActivity.start(context, tid);
    }
}
