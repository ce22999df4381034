/*
 * One resource group member with profile, company and industry fields, credit and experience
 * scores, and honors. It also serves as the element type of a team's ranking list.
 */
package org.zendeto.bsapp.entity.discovery;

import java.util.List;

/**
 * 资源组成员
 */
public class ResGroupMemberEntity {

    private String contactId;
    private String memberName;
    private String iconUrl;
    private String position;
    private String companyName;
    private String industry;
    private String industryOne;
    private String industryTwo;
    /**
     * Doubles that read 0 when missing, which cannot be told apart from a real score of 0.
     */
    private double credit; // 信用值
    private double exp; // 经验值
    /**
     * Null when absent from the data, so check before iterating.
     */
    private List<String> honorList; // 荣誉

    public String getContactId() {
        return contactId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public String getIndustryTwo() {
        return industryTwo;
    }

    public double getCredit() {
        return credit;
    }

    public double getExp() {
        return exp;
    }

    public List<String> getHonorList() {
        return honorList;
    }
}
