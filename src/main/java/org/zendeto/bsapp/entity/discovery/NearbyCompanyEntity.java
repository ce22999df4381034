/*
 * Carries one company entry: its name, industry, member count as text, a longitude/latitude pair
 * and a distance value, each reached through a plain getter and setter.
 */
package org.zendeto.bsapp.entity.discovery;

public class NearbyCompanyEntity {
    /**
     * 成员数量
     */
    private String memberNum;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 行业
     */
    private String industryOne;
    /**
     * 经度
     */
    private double companyLon;
    /**
     * 纬度
     */
    private double companyLat;

    /**
     * Stored as given and never derived from companyLon and companyLat here, so a caller must set
     * it to keep it consistent with the coordinates. When unset, it and both coordinates read 0.0.
     */
    private double distance;

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public void setIndustryOne(String industryOne) {
        this.industryOne = industryOne;
    }

    public double getCompanyLon() {
        return companyLon;
    }

    public void setCompanyLon(double companyLon) {
        this.companyLon = companyLon;
    }

    public double getCompanyLat() {
        return companyLat;
    }

    public void setCompanyLat(double companyLat) {
        this.companyLat = companyLat;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
