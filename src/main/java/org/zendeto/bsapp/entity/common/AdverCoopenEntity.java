/*
 * Read-only launch-screen advertisement: the media to show, where a tap leads, and the time window
 * in which it applies.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 启动页广告实体
 */
public class AdverCoopenEntity {

    private String fileUrl; // 图片或视频地址
    private String linkUrl; // 外链地址
    /**
     * Holds the text Y or N rather than a boolean, so callers compare strings.
     */
    private String outerUrl; // 是否打开外链 Y/N
    private String entityType; // 关联类型（STORE_LIST 门店）
    private String entityId; // 关联id
    /**
     * Both dates stay unparsed strings, so any check of the display window must first parse them
     * in the stated pattern.
     */
    private String startDate; // 开始时间 yyyy-MM-dd HH:mm:ss
    private String endDate; // 结束时间 yyyy-MM-dd HH:mm:ss

    public String getFileUrl() {
        return fileUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
