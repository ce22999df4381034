/*
 * Carries one yearly summary: two int counts, a double ratio, several strings and two string
 * lists, all behind plain accessors. Primitive fields read 0 when unset and the others read null,
 * so callers must handle missing lists.
 */
package org.zendeto.bsapp.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 年度关键字entity
 */
public class YearKeywordEntity implements Serializable {

    private int activitySignCount;

    private int personalStuCount;

    /**
     * moreThanNum is a string while moreThanRatio is a double. The class does not derive one from
     * the other, so both must be set separately.
     */
    private String moreThanNum;

    private String firstSignDay;

    /**
     * Both lists are stored and returned by reference, so edits made through a getter change this
     * object, and either list may be null.
     */
    private List<String> className;

    private List<String> realityStarDate;

    private double moreThanRatio;

    private String title;

    /**
     * The time length is a string, so no unit or numeric format is enforced here.
     */
    private String personalStuTimeLength;

    public int getActivitySignCount() {
        return activitySignCount;
    }

    public void setActivitySignCount(int activitySignCount) {
        this.activitySignCount = activitySignCount;
    }

    public int getPersonalStuCount() {
        return personalStuCount;
    }

    public void setPersonalStuCount(int personalStuCount) {
        this.personalStuCount = personalStuCount;
    }

    public String getMoreThanNum() {
        return moreThanNum;
    }

    public void setMoreThanNum(String moreThanNum) {
        this.moreThanNum = moreThanNum;
    }

    public String getFirstSignDay() {
        return firstSignDay;
    }

    public void setFirstSignDay(String firstSignDay) {
        this.firstSignDay = firstSignDay;
    }

    public List<String> getClassName() {
        return className;
    }

    public void setClassName(List<String> className) {
        this.className = className;
    }

    public List<String> getRealityStarDate() {
        return realityStarDate;
    }

    public void setRealityStarDate(List<String> realityStarDate) {
        this.realityStarDate = realityStarDate;
    }

    public double getMoreThanRatio() {
        return moreThanRatio;
    }

    public void setMoreThanRatio(double moreThanRatio) {
        this.moreThanRatio = moreThanRatio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPersonalStuTimeLength() {
        return personalStuTimeLength;
    }

    public void setPersonalStuTimeLength(String personalStuTimeLength) {
        this.personalStuTimeLength = personalStuTimeLength;
    }
}
