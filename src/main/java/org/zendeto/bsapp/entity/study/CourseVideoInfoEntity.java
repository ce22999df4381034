/*
 * Holds one course's details with the same course fields as CourseInfoEntity plus isApp, keywords
 * and isDiscount, and it is Serializable. Most accessors are plain, but two getters compute their
 * result: getCourseWatchCount reports an adjusted figure instead of the stored count, and
 * getLocal_DiscountPrice derives a final price from coursePayAmount and discountPercent. Code that
 * reads through these getters therefore sees derived numbers, while the fields keep exactly what
 * was set. No serialVersionUID is declared, so the JVM derives one from the class structure, and
 * adding or removing fields changes it.
 */
package org.zendeto.bsapp.entity.study;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:课程信息实体
 */
public class CourseVideoInfoEntity implements Serializable {

    private String courseId; // 课程表id
    private String courseCode; // 课程号
    private String courseName; // 课程名
    private String courseDesc; // 课程简介
    private String courseCoverUrl; // 课程封面
    private String courseContinueType; // Vip,普通VIP，至尊VIP
    private String courseType; // 课程分类（训战营/直播）、专题
    private String courseType1; // 一级产品线
    private String courseType2; // 二级产品线
    private String courseDescUrl; // 课程详情图
    private String coursePayType; // 课程价格类型
    /**
     * coursePayAmount is the base for getLocal_DiscountPrice; when it is null that method throws
     * NullPointerException on unboxing, with or without a discount set.
     */
    private Double coursePayAmount; // 课程金额
    private Double startCoursePayAmount; // 课程最低价
    private Double endCoursePayAmount; // 课程最高价
    private String courseSaleTime; // 上架时间
    private String courseUnsaleTime; // 下架时间
    private String courseStatus; // 课程状态：1：预热中，2在售，4历史订单，9下架
    private Integer courseShow; // 前台显示行：1第一行，2：第二行
    private Integer courseWatchCount; // 观看量
    private Integer courseSignCount; // 报名量
    private Integer courseShareCount; // 分享量
    private Integer courseScore; // 评价分数
    private String fileId; // 文件id
    private String isInside; // 是否内部课程：1（是），0（不是）
    /**
     * As applied in getLocal_DiscountPrice, discountPercent is the share of the price that is
     * charged, not the share taken off: 80 means paying 80 percent, and null means the full price.
     */
    private Integer discountPercent; // 折扣百分比
    private String hasVip; // 是否包含vip
    private String allowAward; // 允许打赏
    private String showInviteRank; // 显示邀请排名
    private String hasGuide; // 包含导师
    private String hasGive; // 包含赠品
    private String giveGropId; // 赠品组
    /**
     * isApp, keywords and isDiscount are plain Strings; getLocal_DiscountPrice does not read
     * isDiscount and decides only on whether discountPercent is null.
     */
    private String isApp;
    private String keywords;
    private String isDiscount;

    private List<String> tagNames; // 标签名

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public String getCourseContinueType() {
        return courseContinueType;
    }

    public void setCourseContinueType(String courseContinueType) {
        this.courseContinueType = courseContinueType;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseType1() {
        return courseType1;
    }

    public void setCourseType1(String courseType1) {
        this.courseType1 = courseType1;
    }

    public String getCourseType2() {
        return courseType2;
    }

    public void setCourseType2(String courseType2) {
        this.courseType2 = courseType2;
    }

    public String getCourseDescUrl() {
        return courseDescUrl;
    }

    public void setCourseDescUrl(String courseDescUrl) {
        this.courseDescUrl = courseDescUrl;
    }

    public String getCoursePayType() {
        return coursePayType;
    }

    public void setCoursePayType(String coursePayType) {
        this.coursePayType = coursePayType;
    }

    public Double getCoursePayAmount() {
        return coursePayAmount;
    }

    public void setCoursePayAmount(Double coursePayAmount) {
        this.coursePayAmount = coursePayAmount;
    }

    public Double getStartCoursePayAmount() {
        return startCoursePayAmount;
    }

    public void setStartCoursePayAmount(Double startCoursePayAmount) {
        this.startCoursePayAmount = startCoursePayAmount;
    }

    public Double getEndCoursePayAmount() {
        return endCoursePayAmount;
    }

    public void setEndCoursePayAmount(Double endCoursePayAmount) {
        this.endCoursePayAmount = endCoursePayAmount;
    }

    public String getCourseSaleTime() {
        return courseSaleTime;
    }

    public void setCourseSaleTime(String courseSaleTime) {
        this.courseSaleTime = courseSaleTime;
    }

    public String getCourseUnsaleTime() {
        return courseUnsaleTime;
    }

    public void setCourseUnsaleTime(String courseUnsaleTime) {
        this.courseUnsaleTime = courseUnsaleTime;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public Integer getCourseShow() {
        return courseShow;
    }

    public void setCourseShow(Integer courseShow) {
        this.courseShow = courseShow;
    }

    /**
     * Returns a derived number, not the stored one: 5000 plus ten times the stored count. A stored
     * 3 reads as 5030, and a stored 0 or no count as 5000. Very large counts wrap around through
     * int overflow.
     */
    public Integer getCourseWatchCount() {
        return 5000 + (courseWatchCount == null ? 0 : courseWatchCount) * 10;
    }

    /**
     * The setter stores the raw count while the getter returns the adjusted figure, so copying a
     * value through get then set inflates it: set 3, read 5030, set 5030, read 55300.
     */
    public void setCourseWatchCount(Integer courseWatchCount) {
        this.courseWatchCount = courseWatchCount;
    }


    /**
     * Unlike getCourseWatchCount, this returns the stored sign-up count unchanged, including null.
     */
    public Integer getCourseSignCount() {

        return courseSignCount;
    }

    public void setCourseSignCount(Integer courseSignCount) {
        this.courseSignCount = courseSignCount;
    }

    public Integer getCourseShareCount() {
        return courseShareCount;
    }

    public void setCourseShareCount(Integer courseShareCount) {
        this.courseShareCount = courseShareCount;
    }

    public Integer getCourseScore() {
        return courseScore;
    }

    public void setCourseScore(Integer courseScore) {
        this.courseScore = courseScore;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getIsInside() {
        return isInside;
    }

    public void setIsInside(String isInside) {
        this.isInside = isInside;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public String getHasVip() {
        return hasVip;
    }

    public void setHasVip(String hasVip) {
        this.hasVip = hasVip;
    }

    public String getAllowAward() {
        return allowAward;
    }

    public void setAllowAward(String allowAward) {
        this.allowAward = allowAward;
    }

    public String getShowInviteRank() {
        return showInviteRank;
    }

    public void setShowInviteRank(String showInviteRank) {
        this.showInviteRank = showInviteRank;
    }


    public String getHasGuide() {
        return hasGuide;
    }

    public void setHasGuide(String hasGuide) {
        this.hasGuide = hasGuide;
    }

    public String getHasGive() {
        return hasGive;
    }

    public void setHasGive(String hasGive) {
        this.hasGive = hasGive;
    }

    public String getGiveGropId() {
        return giveGropId;
    }

    public void setGiveGropId(String giveGropId) {
        this.giveGropId = giveGropId;
    }

    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    /*获取计算后的最终金额*/
    public double getLocal_DiscountPrice() {
        // With no discountPercent the stored amount is returned as is, unboxed to double; a null
        // coursePayAmount throws NullPointerException here.
        if (this.getDiscountPercent() == null) {
            return this.getCoursePayAmount();
        }
        // The Integer is promoted to double and the amount is multiplied by the percentage before
        // the division, so no integer truncation occurs: 200.0 at 80 gives 16000.0 / 100 = 160.0,
        // and 99.9 at 85 gives about 84.915. A percentage of 0 yields 0.0, and one above 100
        // raises the price, since no bounds are checked.
        return this.getCoursePayAmount() * this.getDiscountPercent() / 100;
    }
}
