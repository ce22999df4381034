package org.zendeto.bsapp.entity.exercise;

import java.io.Serializable;

/**
 * 我的活动
 */
public class MyExerciseEntity implements Serializable {

    private String activityId;
    private String activityName;
    private String activityType;
    private String coverUrl;
    private String sponsor;
    private String activityStar;
    private String activityEnd;
    private String hasCheckIn; // 是否已签到
    private String evaluationId; // 评价ID，为空表示未评价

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

    public String getHasCheckIn() {
        return hasCheckIn;
    }

    public void setHasCheckIn(String hasCheckIn) {
        this.hasCheckIn = hasCheckIn;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }
}
