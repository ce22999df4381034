/*
 * Post hit from the combined search: author, company, text, images, an optional video with its
 * size, and like and share counts, all kept as strings. Only the name can be changed after
 * loading. Every other field stays as deserialization left it.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 * 集合搜索：动态
 */
public class MultipleSearchDynamicEntity implements Serializable {

    private String id;
    private String name;
    private String headImage;
    private String companyName;
    private String detail;
    private String imgUrl; // 图片，逗号分隔
    private String dynamicCover;
    private String dynamicUrl;
    private String dynamicVideo;
    /**
     * Width and height arrive as text, so code that sizes a player must parse them and handle null
     * or non-numeric values.
     */
    private String videoWidth;
    private String videoHeight;
    /**
     * The counts are strings too, so they must be parsed before any arithmetic update.
     */
    private String praiseNumber;
    private String shareNumber;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDetail() {
        return detail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDynamicCover() {
        return dynamicCover;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public String getDynamicVideo() {
        return dynamicVideo;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public String getShareNumber() {
        return shareNumber;
    }
}
