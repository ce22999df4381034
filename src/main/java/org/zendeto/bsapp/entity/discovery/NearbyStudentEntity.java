/*
 * One nearby classmate: identity, avatar, sex, company, two industry levels and a distance.
 */
package org.zendeto.bsapp.entity.discovery;

/**
 * 附近的同学
 */
public class NearbyStudentEntity {

    private String contactId;
    private String name;
    private String iconURL;
    private String sex;
    private String companyName;
    private String industryOne;
    private String industryTwo;
    /**
     * Kept as text, so sorting or comparing requires a numeric parse.
     */
    private String distance; // 距离

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter, so the shown name can change while everything else stays as loaded.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getSex() {
        return sex;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public String getIndustryTwo() {
        return industryTwo;
    }

    public String getDistance() {
        return distance;
    }
}
