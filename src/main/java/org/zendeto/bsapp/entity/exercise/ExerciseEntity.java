/*
 * Holds one activity record as plain fields with getters only, so the class offers no way to
 * change a value after it is filled.
 */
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
    /**
     * Start and end times are kept as strings, with no parsing and no check that the end follows
     * the start.
     */
    private String activityStar; // 开始时间
    private String activityEnd; // 结束时间
    /**
     * A primitive double defaults to 0, so a fee that was never supplied reads the same as a free
     * activity.
     */
    private double activityFee; // 费用，0 表示免费
    /**
     * A String, not a boolean, so callers compare its text, and it is null when never set.
     */
    private String isFromGroup;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAddress() {
        return address;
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

    public double getActivityFee() {
        return activityFee;
    }

    public String getIsFromGroup() {
        return isFromGroup;
    }
}
