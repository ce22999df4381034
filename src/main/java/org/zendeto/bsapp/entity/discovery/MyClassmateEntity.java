package org.zendeto.bsapp.entity.discovery;

import java.io.Serializable;

/**
 * 我的同学
 */
public class MyClassmateEntity implements Serializable {

    private String contactId;
    private String name;
    private String headURL;
    private String mobile;
    private String companyName;
    private String position;
    private String gradePosition; // 班级职务
    private String industryLevel1;
    private String industryLevel2;
    private String address;
    private String companyLat; // 公司纬度
    private String companyLon; // 公司经度

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadURL() {
        return headURL;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGradePosition() {
        return gradePosition;
    }

    public void setGradePosition(String gradePosition) {
        this.gradePosition = gradePosition;
    }

    public String getIndustryLevel1() {
        return industryLevel1;
    }

    public void setIndustryLevel1(String industryLevel1) {
        this.industryLevel1 = industryLevel1;
    }

    public String getIndustryLevel2() {
        return industryLevel2;
    }

    public void setIndustryLevel2(String industryLevel2) {
        this.industryLevel2 = industryLevel2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyLat() {
        return companyLat;
    }

    public void setCompanyLat(String companyLat) {
        this.companyLat = companyLat;
    }

    public String getCompanyLon() {
        return companyLon;
    }

    public void setCompanyLon(String companyLon) {
        this.companyLon = companyLon;
    }
}
