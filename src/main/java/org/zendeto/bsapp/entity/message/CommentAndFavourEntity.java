package org.zendeto.bsapp.entity.message;

import java.util.List;

/**
 * 评论和点赞消息
 */
public class CommentAndFavourEntity {

    private String operateType; // 操作类型
    private String dynamicId;
    private String dynamicOperateId;
    private String parentId;
    private String authorId; // 动态作者
    private String toContactId; // 被回复人
    private String name;
    private String iconURL;
    private String content; // 动态内容
    private String commentContent; // 评论内容
    private List<String> dynamicPicList;
    private String createDate;

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicOperateId() {
        return dynamicOperateId;
    }

    public void setDynamicOperateId(String dynamicOperateId) {
        this.dynamicOperateId = dynamicOperateId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getToContactId() {
        return toContactId;
    }

    public void setToContactId(String toContactId) {
        this.toContactId = toContactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public List<String> getDynamicPicList() {
        return dynamicPicList;
    }

    public void setDynamicPicList(List<String> dynamicPicList) {
        this.dynamicPicList = dynamicPicList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
