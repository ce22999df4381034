/*
 * Holds one comment or like notice on a post: who acted, the post's id, text and pictures, plus
 * the reply target and the comment text.
 */
package org.zendeto.bsapp.entity.message;

import java.util.List;

/**
 * 评论和点赞消息
 */
public class CommentAndFavourEntity {

    /**
     * Free text with no allowed values defined here, so callers decide how to branch on each
     * value.
     */
    private String operateType; // 操作类型
    private String dynamicId;
    /**
     * dynamicOperateId, parentId and toContactId are only stored and returned; nothing in this
     * class links them to each other.
     */
    private String dynamicOperateId;
    private String parentId;
    private String authorId; // 动态作者
    private String toContactId; // 被回复人
    private String name;
    private String iconURL;
    private String content; // 动态内容
    private String commentContent; // 评论内容
    /**
     * The getter hands back this list itself, which is null when the source had no pictures.
     */
    private List<String> dynamicPicList;
    private String createDate;

    public String getOperateType() {
        return operateType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicOperateId() {
        return dynamicOperateId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getToContactId() {
        return toContactId;
    }

    public String getName() {
        return name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getContent() {
        return content;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public List<String> getDynamicPicList() {
        return dynamicPicList;
    }

    public String getCreateDate() {
        return createDate;
    }
}
