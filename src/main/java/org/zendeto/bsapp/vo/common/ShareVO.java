/*
 * Carries one item to share: its entity id, a type string, display texts and image URLs, a
 * creation date, and the item's position in a list. It implements Serializable, so an instance can
 * go wherever Java serialization is required. ShareResVO extends it and adds a city name.
 */
package org.zendeto.bsapp.vo.common;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareVO implements Serializable {

    private String entityId;
    private String type; // 类型
    private String name;
    private String iconURL;
    private String content;
    private String coverUrl;
    /**
     * The creation date is kept as a String, so no date parsing or format check happens here.
     */
    private String createDate;
    /**
     * This primitive int reads 0 when it was never set, which cannot be told apart from the first
     * position in the list.
     */
    private int currentOperatePos; // 列表中的位置

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getCurrentOperatePos() {
        return currentOperatePos;
    }

    public void setCurrentOperatePos(int currentOperatePos) {
        this.currentOperatePos = currentOperatePos;
    }
}
