/*
 * Holds one system message as received: title, HTML body, the module and business type that select
 * its detail screen, the data that screen needs, and the read state. Only the body and the read
 * flag can be changed after loading. This lets a screen rewrite the HTML or mark the message read
 * locally without fetching it again.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 系统消息实体
 */
public class MessageEntity {

    private String messageId; // 消息id
    private String title; // 标题
    private String description; // 内容（html）
    private String moduleType; // 所属模块
    private String businessType; // 业务类型，决定详情页跳转
    private String passData; // 跳转所需参数
    private String hasRead; // 是否已读 Y/N
    private String isDisplayByUrl; // 是否按网页显示 Y/N
    private String createDate; // 创建时间

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPassData() {
        return passData;
    }

    public String getHasRead() {
        return hasRead;
    }

    /**
     * Takes the same Y or N text the field holds. Nothing here checks the value.
     */
    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public String getIsDisplayByUrl() {
        return isDisplayByUrl;
    }

    public String getCreateDate() {
        return createDate;
    }
}
