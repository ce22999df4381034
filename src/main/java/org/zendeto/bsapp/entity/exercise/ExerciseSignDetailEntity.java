/*
 * Holds one activity sign-up record for display: the sign-up code, activity name, times and
 * address, a sign-in contact, the participant's name and mobile, payment status, amount and time,
 * and the sign-in time. All values are kept as received. Times and statuses are Strings and the
 * amount is a double. No accessor validates or derives anything, and unlike ExerciseDetailEntity
 * the class does not implement Serializable.
 */
package org.zendeto.bsapp.entity.exercise;

/**
 * 活动签到详情
 */
public class ExerciseSignDetailEntity {
    //活动报名编码
    private String activitySignCode;
    //活动名称
    private String activityName;
    //活动开始时间
    private String activityStar;
    //活动结束时间
    private String activityEnd;
    //活动地址
    private String address;
    //签到联系人
    private String signContactName;
    //签到联系人手机号
    private String signContactMobile;
    //真实姓名
    private String actUserName;
    //手机号
    private String actUserMobile;
    //付款状态
    private String payStatus;
    //付款金额
    private double payAmount;
    //付款时间
    private String payDate;
    //签到时间
    private String signDate;

    /**
     * Sign-in time is a free-form String, separate from payDate; no order between the two is
     * checked.
     */
    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getActivitySignCode() {
        return activitySignCode;
    }

    public void setActivitySignCode(String activitySignCode) {
        this.activitySignCode = activitySignCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The sign-in contact pair is separate from actUserName and actUserMobile, which hold the
     * participant's own name and number.
     */
    public String getSignContactName() {
        return signContactName;
    }

    public void setSignContactName(String signContactName) {
        this.signContactName = signContactName;
    }

    public String getSignContactMobile() {
        return signContactMobile;
    }

    public void setSignContactMobile(String signContactMobile) {
        this.signContactMobile = signContactMobile;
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

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * A primitive double, so an unset amount reads 0.0 whatever payStatus says; payStatus is a
     * String whose values are not checked.
     */
    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
