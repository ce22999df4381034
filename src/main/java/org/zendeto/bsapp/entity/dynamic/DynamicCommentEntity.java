/*
 * One comment on a post, with author details, content and time. A reply also carries the parent
 * comment id and the name being replied to. Only the author name can be changed after loading.
 */
package org.zendeto.bsapp.entity.dynamic;

/**
 * 动态评论
 */
public class DynamicCommentEntity {

    private String dynamicOperateId; // 评论ID
    private String parentId; // 回复的评论ID
    private String contactId;
    private String name;
    private String iconURL;
    private String companyName;
    private String replayName; // 被回复人
    private String content;
    private String createDate;

    public String getDynamicOperateId() {
        return dynamicOperateId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter, so every other field stays as loaded.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getReplayName() {
        return replayName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
