/*
 * Holds one dynamic post with author details, text, images, an optional cover and video, links and
 * counters. It can be built empty or from a search result entity. The second constructor copies
 * the matching fields, splits a comma-separated image string into a list, and parses the text
 * counts and video size into numbers. Every other member is a plain getter or setter with no
 * checks.
 */
package org.zendeto.bsapp.entity.dynamic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.entity.resource.MultipleSearchDynamicEntity;
import org.zendeto.bsapp.util.StringUtils;

public class OtherDynamicEntity {

    /** 动态创建日期 */
    private String createDate;
    /** 动态id */
    private String dynamicId;
    /** 联系人id */
    private String contactId;
    /** 动态内容 */
    private String content;
    /** 动态联系人名称 */
    private String name;
    /** 动态联系人头像 */
    private String iconURL;
    /** 动态联系人公司名称 */
    private String companyName;
    /** 动态联系人职位 */
    private String companyPosition;
    /** 是否点赞 */
    private String isPraise;
    /** 动态浏览次数 */
    private int dynamicBrowseNumber;
    /** 动态分享次数 */
    private int dynamicShareNumber;
    /** 动态点赞次数 */
    private int dynamicPraiseNumber;
    /** 动态评论次数 */
    private int dynamicCommentNumber;
    /** 动态图片 */
    private List<String> dynamicPicList;
    /** 本地播放 */
    private boolean local_toPlay;
    /** 动态封面图片 */
    private String dynamicCover;
    /** 动态视频 */
    private String dynamicVideo;
    /** 动态连接地址*/
    private String dynamicUrl;
    /** 动态微信连接地址*/
    private String dynamicWeChatUrl;

    public String getDynamicWeChatUrl() {
        return dynamicWeChatUrl;
    }

    public void setDynamicWeChatUrl(String dynamicWeChatUrl) {
        this.dynamicWeChatUrl = dynamicWeChatUrl;
    }

    /** 动态视频高度 */
    private float videoHeight;
    /** 动态视频宽度 */
    private float videoWidth;

    /**
     * Leaves every reference field null, the counters at 0 and local_toPlay false. In particular
     * dynamicPicList is null here, whereas the other constructor always sets a list.
     */
    public OtherDynamicEntity() {}

    /**
     * Copies only some fields from the search entity. createDate, contactId, companyPosition,
     * isPraise, dynamicWeChatUrl, the browse and comment counts and local_toPlay keep their
     * defaults. A null dynamic argument fails with a NullPointerException on the first getter
     * call.
     */
    public OtherDynamicEntity(MultipleSearchDynamicEntity dynamic) {
        setDynamicId(dynamic.getId());
        setCompanyName(dynamic.getCompanyName());
        setName(dynamic.getName());
        setContent(dynamic.getDetail());
        setIconURL(dynamic.getHeadImage());
        // The list is created before the check so the post always gets a non-null, modifiable
        // list, which stays empty when the image string fails the isNotEmpty test.
        List<String> imgUrls = new ArrayList<String>();
        if (StringUtils.isNotEmpty(dynamic.getImgUrl())) {
            // Splits on commas with String.split, so "a.jpg,b.jpg" gives two entries. Trailing
            // empty pieces are dropped ("a.jpg," gives one entry), but a leading or doubled comma
            // yields an empty-string entry, and spaces around names are kept.
            Collections.addAll(imgUrls, dynamic.getImgUrl().split(","));
        }
        setDynamicPicList(imgUrls);
        setDynamicCover(dynamic.getDynamicCover());
        setDynamicUrl(dynamic.getDynamicUrl());
        setDynamicVideo(dynamic.getDynamicVideo());
        // replaceEmptyStr is given "0" as the replacement, so an empty count becomes 0 before
        // parsing. Any other text that is not a plain integer still makes Integer.parseInt throw
        // NumberFormatException, which aborts construction.
        setDynamicPraiseNumber(Integer.parseInt(StringUtils.replaceEmptyStr(dynamic.getPraiseNumber(), "0")));// 设置动态点赞次数
        setDynamicShareNumber(Integer.parseInt(StringUtils.replaceEmptyStr(dynamic.getShareNumber(), "0")));
        // Same pattern with Float.parseFloat, so sizes such as "720" or "720.5" are accepted and
        // an empty value yields 0.0. Width and height are parsed independently.
        setVideoHeight(Float.parseFloat(StringUtils.replaceEmptyStr(dynamic.getVideoHeight(), "0")));
        setVideoWidth(Float.parseFloat(StringUtils.replaceEmptyStr(dynamic.getVideoWidth(), "0")));
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    /**
     * Defaults to false and changes only through its setter; neither constructor touches it.
     */
    public boolean isLocal_toPlay() {
        return local_toPlay;
    }

    public void setLocal_toPlay(boolean local_toPlay) {
        this.local_toPlay = local_toPlay;
    }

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

    public int getDynamicBrowseNumber() {
        return dynamicBrowseNumber;
    }

    public void setDynamicBrowseNumber(int dynamicBrowseNumber) {
        this.dynamicBrowseNumber = dynamicBrowseNumber;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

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

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public int getDynamicShareNumber() {
        return dynamicShareNumber;
    }

    public void setDynamicShareNumber(int dynamicShareNumber) {
        this.dynamicShareNumber = dynamicShareNumber;
    }

    public int getDynamicPraiseNumber() {
        return dynamicPraiseNumber;
    }

    public void setDynamicPraiseNumber(int dynamicPraiseNumber) {
        this.dynamicPraiseNumber = dynamicPraiseNumber;
    }

    public int getDynamicCommentNumber() {
        return dynamicCommentNumber;
    }

    public void setDynamicCommentNumber(int dynamicCommentNumber) {
        this.dynamicCommentNumber = dynamicCommentNumber;
    }

    /**
     * Returns the stored list reference, not a copy, so edits by the caller change this object's
     * list.
     */
    public List<String> getDynamicPicList() {
        return dynamicPicList;
    }

    public void setDynamicPicList(List<String> dynamicPicList) {
        this.dynamicPicList = dynamicPicList;
    }

}
