/*
 * Holds one activity share record: the activity fields, the share time and a visitor count. Only
 * the count has a setter, so it alone can change after creation.
 */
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
    /**
     * A primitive int, so an absent count reads as 0. setSumVisitor overwrites rather than adds,
     * so callers must pass the full total (e.g. 5 then 3 leaves 3).
     */
    private int sumVisitor; // 访客数

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getActivityStar() {
        return activityStar;
    }

    public String getActivityEnd() {
        return activityEnd;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getSumVisitor() {
        return sumVisitor;
    }

    public void setSumVisitor(int sumVisitor) {
        this.sumVisitor = sumVisitor;
    }
}
