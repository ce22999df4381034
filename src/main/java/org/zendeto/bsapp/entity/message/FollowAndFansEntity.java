/*
 * Holds one followed or following person. The name and both attention fields have setters, so a
 * list item can be updated in place without building a new object.
 */
package org.zendeto.bsapp.entity.message;

/**
 * 关注和粉丝
 */
public class FollowAndFansEntity {

    private String contactId;
    /**
     * accountId is held apart from contactId; the class never derives one from the other.
     */
    private String accountId;
    private String name;
    private String iconUrl;
    private String companyName;
    private String companyPosition;
    private String industryOne;
    private String industryTwo;
    /**
     * Both attention fields are Strings with no fixed values here. setAttentionStatus and
     * setEachAttention change them independently, so updating one leaves the other as it was.
     */
    private String attentionStatus; // 关注状态
    private String eachAttention; // 是否互相关注

    public String getContactId() {
        return contactId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public String getIndustryTwo() {
        return industryTwo;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public String getEachAttention() {
        return eachAttention;
    }

    public void setEachAttention(String eachAttention) {
        this.eachAttention = eachAttention;
    }
}
