package org.zendeto.bsapp.entity.exercise;

/**
 * 活动
 */
public class ExerciseEntity {

    private String activityId;
    private String activityName;
    private String activityType;
    private String coverUrl;
    private String address;
    private String sponsor; // 主办方
    private String activityStar; // 开始时间
    private String activityEnd; // 结束时间
    private double activityFee; // 费用，0 表示免费
    private String isFromGroup;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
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
}
