/*
 * Holds the full detail of one dynamic post: author details, text, an image list, an optional
 * cover and video with its size, links, like and follow flags, and several counters. It is a plain
 * data holder with one getter and one setter per field. No method reads another field or validates
 * input. Four text fields start as empty strings while the rest default to null, 0 or 0.0, which
 * decides what a reader sees for values never set.
 */
package org.zendeto.bsapp.entity.dynamic;

import java.util.List;

public class DynamicDetailEntity {

    /** 动态创建日期 */
    private String createDate = "";
    /** 动态id */
    private String dynamicId;
    /** 联系人id */
    private String contactId;
    /** 动态来源 */
    private String dynamicType;
    /** 动态内容 */
    private String content = "";
    /** 动态姓名 */
    private String name = "";
    /** 动态头像*/
    private String iconURL = "";
    /** 动态公司名称 */
    private String companyName;
    /** 动态职位 */
    private String companyPosition;
    /** 是否点赞 */
    private String isPraise;
    /** 是否可关注 */
    private String isAttention;
    /** 动态访问次数 */
    private int visitNumber;
    /** 动态卡连接访问次数 */
    private int urlVisitNumber;
    /** 动态分享次数 */
    private int shareNumber;
    /** 动态点赞次数 */
    private int praiseNumber;
    /** 动态评论次数 */
    private int commentNumber;
    /** 动态图片url列表 */
    private List<String> dynamicPicList;
    /** 动态封面图片 */
    private String dynamicCover;
    /** 动态视频 */
    private String dynamicVideo;
    /** 动态视频高度 */
    private float videoHeight;
    /** 动态视频宽度 */
    private float videoWidth;
    /** 访问次数 */
    private int browseNumber;
    /** 动态连接地址*/
    private String dynamicUrl;
    /** 动态微信地址*/
    private String dynamicWeChatUrl;

    public String getDynamicWeChatUrl() {
        return dynamicWeChatUrl;
    }

    public void setDynamicWeChatUrl(String dynamicWeChatUrl) {
        this.dynamicWeChatUrl = dynamicWeChatUrl;
    }

    /**
     * Null until set. The video size in videoHeight and videoWidth is stored separately and is not
     * checked against whether a video is present.
     */
    public String getDynamicVideo() {
        return dynamicVideo;
    }

    public void setDynamicVideo(String dynamicVideo) {
        this.dynamicVideo = dynamicVideo;
    }

    public String getDynamicCover() {
        return dynamicCover;
    }

    public void setDynamicCover(String dynamicCover) {
        this.dynamicCover = dynamicCover;
    }

    /**
     * Reads 0.0 when never set, so a consumer computing an aspect ratio from height and width must
     * guard against dividing by zero.
     */
    public float getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(float videoHeight) {
        this.videoHeight = videoHeight;
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(float videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * Kept apart from visitNumber and urlVisitNumber. No code here keeps the three counts in step,
     * so each holds only what its own setter last received.
     */
    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    /**
     * A text flag, not a boolean. This class never interprets its value, and like isPraise it is
     * null until set.
     */
    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    /**
     * Starts as the empty string, so this returns "" rather than null unless a setter stores null.
     * Content, name and iconURL follow the same rule.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Null until set, unlike the four empty-string fields, so callers comparing ids should expect
     * null on a fresh object.
     */
    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public int getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(int visitNumber) {
        this.visitNumber = visitNumber;
    }

    public int getUrlVisitNumber() {
        return urlVisitNumber;
    }

    public void setUrlVisitNumber(int urlVisitNumber) {
        this.urlVisitNumber = urlVisitNumber;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object. Returns null when no list was ever set.
     */
    public List<String> getDynamicPicList() {
        return dynamicPicList;
    }

    /**
     * Keeps the passed reference as is, so later changes to that list by the caller are visible
     * through the getter.
     */
    public void setDynamicPicList(List<String> dynamicPicList) {
        this.dynamicPicList = dynamicPicList;
    }

}
