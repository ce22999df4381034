/*
 * Holds one person who signed in to an activity. Only the avatar URL has a setter, so it alone can
 * be replaced after creation.
 */
package org.zendeto.bsapp.entity.exercise;

/**
 * 活动签到人员
 */
public class SignedListEntity {

    private String contactName;
    private String headUrl;
    private String signDate;

    public String getContactName() {
        return contactName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSignDate() {
        return signDate;
    }
}
