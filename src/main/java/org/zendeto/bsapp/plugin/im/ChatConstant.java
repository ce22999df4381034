package org.zendeto.bsapp.plugin.im;

/**
 * 聊天常量配置类
 */
public class ChatConstant {

    // 腾讯云: 被禁言不让发消息
    public static final int MESSAGE_SEND_CODE_ERROR_MUTED = 10017;
}
