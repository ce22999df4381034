/*
 * Plugs custom messages into the TUIKit chat. createCommonInfoFromTimMessage parses a custom
 * element's data into a CustomAttachment and wraps it in a HelloMessageInfo, with type
 * MSG_TYPE_HELLO and a summary title in extra. createCommonViewHolder builds a HelloViewHolder
 * only for that type. bindCommonViewHolder draws the holder through CustomMessageDraw, which
 * parses the element data again and hands off to CustomHelloTIMUIController.onDraw.
 * HelloConversationController derives the conversation list's preview text from the stored
 * attachment.
 */
package org.zendeto.bsapp.plugin.im.custom.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;

public class HelloChatController implements TUIChatControllerListener {
    private static final String TAG = "HelloChatController";

    /**
     * Summary titles for the shared types. group_file_title is used only for the conversation
     * preview, while extra gets "" for group_file.
     */
    private static final String resource_title = "分享了资源";
    private static final String dynamic_title = "分享了动态";
    private static final String thoughts_title = "分享了学习心得";
    private static final String group_file_title = "修改了群文件";

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage message) {
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            // A custom element with no element or no data yields null, so no custom info is
            // created for that message.
            if (customElem == null || customElem.getData() == null) {
                return null;
            }
            // If the JSON does not parse to an attachment, the method falls through and returns
            // null.
            CustomAttachment attachment = CustomAttachment.fromJson(customElem.getData());
            if (attachment != null) {
                HelloMessageInfo messageInfo = new HelloMessageInfo();
                messageInfo.setCustomAttachment(attachment);
                // Only resource, dynamic and learn get a title in extra. Every other type,
                // group_file and the tip types included, gets an empty string.
                if("resource".equals(attachment.getType())){
                    messageInfo.setExtra(resource_title);
                }else if("dynamic".equals(attachment.getType())){
                    messageInfo.setExtra(dynamic_title);
                }else if("learn".equals(attachment.getType())){
                    messageInfo.setExtra(thoughts_title);
                }else {
                    messageInfo.setExtra("");
                }
                messageInfo.setMsgType(HelloMessageInfo.MSG_TYPE_HELLO);
                // Copies the common message attributes from the raw message onto the new info.
                MessageInfoUtil.setMessageInfoCommonAttributes(messageInfo, message);
                return messageInfo;
            }
        }
        return null;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup viewGroup, int type) {
        // Any other type returns null, so the holder is built elsewhere.
        if (type != HelloMessageInfo.MSG_TYPE_HELLO) {
            return null;
        }
        if (viewGroup == null) {
            return null;
        }
        // Inflates with the parent for layout params but does not attach, leaving attachment to
        // the list.
        View view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_item_content, viewGroup, false);
        return new HelloViewHolder(view);
    }

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo baseInfo, int i) {
        // Binds only when the holder can host custom views and the info is a HelloMessageInfo.
        // Otherwise it returns false to report the bind was not handled.
        if (baseViewHolder instanceof ICustomMessageViewGroup && baseInfo instanceof HelloMessageInfo) {
            ICustomMessageViewGroup viewGroup = (ICustomMessageViewGroup) baseViewHolder;
            MessageInfo messageInfo = (MessageInfo) baseInfo;

            // A new drawer is created for each bind. It keeps no state between binds.
            CustomMessageDraw draw = new CustomMessageDraw();
            draw.onDraw(viewGroup, messageInfo, i);
            return true;
        }
        return false;
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // Returns null, so no extra actions are registered.
        return null;
    }


    /**
     * 自定义消息数据，携带解析出的 {@link CustomAttachment}
     */
    public static class HelloMessageInfo extends MessageInfo {
        /**
         * createCommonViewHolder compares against this value, and createCommonInfoFromTimMessage
         * stamps it on every info it builds.
         */
        public static final int MSG_TYPE_HELLO = 100002;

        private CustomAttachment mCustomAttachment;

        public CustomAttachment getCustomAttachment() {
            return mCustomAttachment;
        }

        public void setCustomAttachment(CustomAttachment attachment) {
            this.mCustomAttachment = attachment;
        }
    }

    /**
     * 自定义消息的 ViewHolder，内容由 {@link CustomHelloTIMUIController#onDraw} 绘制
     */
    static class HelloViewHolder extends MessageCustomHolder {
        public HelloViewHolder(View view) {
            super(view);
        }
    }

    public static class CustomMessageDraw implements IOnCustomMessageDrawListener{

        @Override
        public void onDraw(ICustomMessageViewGroup parentLayout, MessageInfo msg,int index) {
            // A message that is not a custom element is left undrawn.
            if (msg.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }

            V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
            // Parses the raw element data again instead of reading the stored attachment, so it
            // works for any MessageInfo.
            CustomAttachment attachment = CustomAttachment.fromJson(customElem.getData());
            if(attachment == null){
                // Logs the raw data decoded with the platform default charset.
                Logger.e("No Custom Data: "+new String(customElem.getData()));
            } else {

                // Only a MessageBaseHolder supplies the listener that onDraw uses for long
                // presses, so other holder types are logged and left empty.
                if(parentLayout instanceof MessageBaseHolder){
                    CustomHelloTIMUIController.onDraw(parentLayout,
                            attachment,
                            index,
                            ((MessageBaseHolder) parentLayout).getOnItemClickListener(),
                            msg);
                }else {
                    Logger.e("unsupported version: " + attachment);
                }
            }
        }
    }

    public static class HelloConversationController implements TUIConversationControllerListener {
        /**
         * 获取会话列表中显示的文字
         */
        @Override
        public CharSequence getConversationDisplayString(IBaseInfo message) {
            // Non-custom infos and types without a title give null. Infos built by
            // createCommonInfoFromTimMessage always carry an attachment.
            if (message instanceof HelloMessageInfo) {
                HelloMessageInfo messageInfo = (HelloMessageInfo) message;
                CustomAttachment attachment = messageInfo.getCustomAttachment();
                if("resource".equals(attachment.getType())){
                    return resource_title;
                }else if("dynamic".equals(attachment.getType())){
                    return dynamic_title;
                }else if("learn".equals(attachment.getType())){
                    return thoughts_title;
                }else if("group_file".equals(attachment.getType())){
                    return group_file_title;
                }
            }
            return null;
        }
    }
}
