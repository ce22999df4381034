/*
 * Describes one activity for display and sign-up: identity, schedule, place and map coordinates,
 * fee figures, capacity and sign-up count, organiser and contact details, the viewer's collect and
 * sign-in state, and an optional custom sign-up form. Values are kept as received. Times, limits
 * and flags are Strings, while fee, coordinates and count are primitives that read 0 until set.
 * The nested CustomizingCommonForm only wraps a list of CustomizingCommonFieldEntity, so its
 * fields are reached through two getters that may each return null. All three types in that chain
 * implement Serializable.
 */
package org.zendeto.bsapp.entity.exercise;

import java.io.Serializable;
import java.util.List;

public class ExerciseDetailEntity implements Serializable {
    //活动id
    private String activityId;
    //活动名称
    private String activityName;
    //是否来自组织
    private String isFromGroup;
    //活动结束时间
    private String activityEnd;
    //活动地址
    private String address;
    //是否收藏
    private String isResourceCollect;
    //费用
    private double activityFee;
    //活动描述
    private String activityDescribe;
    //有效状态
    private String validStatus;
    //活动开始时间
    private String activityStar;
    //参与人数限制
    private String peopleLimit;
    //参与人数
    private int signUpCount;
    //主办者
    private String sponsor;
    //报名联系人
    private String actUserName;
    //手机
    private String actUserMobile;
    //纬度
    private double actAddrLat;
    //经度
    private double actAddrLon;
    //封面
    private String coverUrl;
    //签到ID
    private String activitySignId;

    //是否已经签到
    private String signStatus;

    //费用范围
    private String feeRange;
    //费用标签
    private String feeLabel;

    //自定义表单字段值
    private CustomizingCommonForm customizingCommonForm;

    public String getIsResourceCollect() {
        return isResourceCollect;
    }

    public void setIsResourceCollect(String isResourceCollect) {
        this.isResourceCollect = isResourceCollect;
    }

    /**
     * A primitive double, so an activity with no coordinates reads 0.0 here and in getActAddrLon;
     * there is no separate unset state.
     */
    public double getActAddrLat() {
        return actAddrLat;
    }

    /**
     * Fee range and fee label are stored strings; neither is computed from activityFee here.
     */
    public String getFeeRange() {
        return feeRange;
    }

    public void setFeeRange(String feeRange) {
        this.feeRange = feeRange;
    }

    public String getFeeLabel() {
        return feeLabel;
    }

    public void setFeeLabel(String feeLabel) {
        this.feeLabel = feeLabel;
    }

    public void setActAddrLat(double actAddrLat) {
        this.actAddrLat = actAddrLat;
    }

    public double getActAddrLon() {
        return actAddrLon;
    }

    public void setActAddrLon(double actAddrLon) {
        this.actAddrLon = actAddrLon;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Start and end times are plain strings; no format check and no start-before-end check is made
     * here.
     */
    public String getActivityStar() {
        return activityStar;
    }

    public void setActivityStar(String activityStar) {
        this.activityStar = activityStar;
    }

    public String getActivityEnd() {
        return activityEnd;
    }

    public void setActivityEnd(String activityEnd) {
        this.activityEnd = activityEnd;
    }

    /**
     * The limit is a String while signUpCount is an int, so checking whether the activity is full
     * needs the limit parsed first.
     */
    public String getPeopleLimit() {
        return peopleLimit;
    }

    public void setPeopleLimit(String peopleLimit) {
        this.peopleLimit = peopleLimit;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public int getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    public String getActivityDescribe() {
        return activityDescribe;
    }

    public void setActivityDescribe(String activityDescribe) {
        this.activityDescribe = activityDescribe;
    }

    /**
     * The signed-in flag is a String kept apart from activitySignId; nothing here keeps the two
     * consistent.
     */
    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getActivitySignId() {
        return activitySignId;
    }

    public void setActivitySignId(String activitySignId) {
        this.activitySignId = activitySignId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Stored as a double, so amounts such as 0.1 are held as binary approximations.
     */
    public double getActivityFee() {
        return activityFee;
    }

    public void setActivityFee(double activityFee) {
        this.activityFee = activityFee;
    }

    public String getIsFromGroup() {
        return isFromGroup;
    }

    public void setIsFromGroup(String isFromGroup) {
        this.isFromGroup = isFromGroup;
    }

    public String getActUserName() {
        return actUserName;
    }

    public void setActUserName(String actUserName) {
        this.actUserName = actUserName;
    }

    public String getActUserMobile() {
        return actUserMobile;
    }

    public void setActUserMobile(String actUserMobile) {
        this.actUserMobile = actUserMobile;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    /**
     * Null until set; reading the form's fields needs a null check here and again on
     * getCustomizingCommonField.
     */
    public CustomizingCommonForm getCustomizingCommonForm() {
        return customizingCommonForm;
    }

    public void setCustomizingCommonForm(CustomizingCommonForm customizingCommonForm) {
        this.customizingCommonForm = customizingCommonForm;
    }

    /**
     * 自定义表单
     *
     */
    public static class CustomizingCommonForm implements Serializable{
        /**
         * CustomizingCommonForm is a static nested class, so a form can be built without an
         * ExerciseDetailEntity; it holds its field list by reference.
         */
        private List<CustomizingCommonFieldEntity> customizingCommonField;

        public List<CustomizingCommonFieldEntity> getCustomizingCommonField() {
            return customizingCommonField;
        }

        /**
         * Stores the given list without copying, so later changes to that list are seen through
         * this form.
         */
        public void setCustomizingCommonField(List<CustomizingCommonFieldEntity> customizingCommonField) {
            this.customizingCommonField = customizingCommonField;
        }
    }
}
