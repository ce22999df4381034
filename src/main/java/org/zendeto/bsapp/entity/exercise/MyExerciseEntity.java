/*
 * Holds one entry from the user's own activities, with getters only. It is Serializable, so the
 * whole entry, including its check-in and evaluation markers, can be written out as one object.
 */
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
    /**
     * A text flag, not a boolean, so callers compare strings, and null is possible when it is
     * absent.
     */
    private String hasCheckIn; // 是否已签到
    /**
     * Treat both null and an empty string as not yet evaluated, since nothing here normalises one
     * to the other.
     */
    private String evaluationId; // 评价ID，为空表示未评价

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

    public String getSponsor() {
        return sponsor;
    }

    public String getActivityStar() {
        return activityStar;
    }

    public String getActivityEnd() {
        return activityEnd;
    }

    public String getHasCheckIn() {
        return hasCheckIn;
    }

    public String getEvaluationId() {
        return evaluationId;
    }
}
