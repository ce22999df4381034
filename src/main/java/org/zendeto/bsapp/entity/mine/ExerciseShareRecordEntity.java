package org.zendeto.bsapp.entity.mine;

import java.io.Serializable;

/**
 * 活动分享记录
 */
public class ExerciseShareRecordEntity implements Serializable {

    private String activityId;
    private String activityName;
    private String activityType;
    private String sponsor;
    private String activityStar;
    private String activityEnd;
    private String createDate; // 分享时间
    private int sumVisitor; // 访客数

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getSumVisitor() {
        return sumVisitor;
    }

    public void setSumVisitor(int sumVisitor) {
        this.sumVisitor = sumVisitor;
    }
}
