/*
 * Holds a set of deal and activity figures as plain strings, one field per figure, each with a
 * getter and setter and no logic linking them. Every figure, including the counts, is kept as
 * text. Callers that need numbers must parse them and decide how to handle null or non-numeric
 * values.
 */
package org.zendeto.bsapp.entity.discovery;

/**
 * All fields start as null. Nothing here checks, trims or converts what a setter receives, and
 * each getter returns exactly what was last stored.
 */
public class DealStatusEntity {

    private String recommendActivitySignQuantity;

    private String totalDeal;

    private String groupPersonQuantity;

    private String interviewQuantity;

    private String yearsDeal;

    private String monthsDeal;

    private String recommendQuantity;

    public String getRecommendActivitySignQuantity() {
        return recommendActivitySignQuantity;
    }

    public void setRecommendActivitySignQuantity(String recommendActivitySignQuantity) {
        this.recommendActivitySignQuantity = recommendActivitySignQuantity;
    }

    public String getTotalDeal() {
        return totalDeal;
    }

    public void setTotalDeal(String totalDeal) {
        this.totalDeal = totalDeal;
    }

    public String getGroupPersonQuantity() {
        return groupPersonQuantity;
    }

    public void setGroupPersonQuantity(String groupPersonQuantity) {
        this.groupPersonQuantity = groupPersonQuantity;
    }

    public String getInterviewQuantity() {
        return interviewQuantity;
    }

    public void setInterviewQuantity(String interviewQuantity) {
        this.interviewQuantity = interviewQuantity;
    }

    public String getYearsDeal() {
        return yearsDeal;
    }

    public void setYearsDeal(String yearsDeal) {
        this.yearsDeal = yearsDeal;
    }

    public String getMonthsDeal() {
        return monthsDeal;
    }

    public void setMonthsDeal(String monthsDeal) {
        this.monthsDeal = monthsDeal;
    }

    public String getRecommendQuantity() {
        return recommendQuantity;
    }

    public void setRecommendQuantity(String recommendQuantity) {
        this.recommendQuantity = recommendQuantity;
    }
}
