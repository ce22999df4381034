/*
 * Holds one contact hit from the combined search. It is Serializable and read-only except for the
 * name, whose setter lets it be replaced in place.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 * 集合搜索：联系人
 */
public class MultipleSearchContactEntity implements Serializable {

    private String id;
    private String name;
    private String headImage;
    private String companyName;
    /**
     * companyAuth, grade and experience are Strings with no defined values here, so any check on
     * them is a text comparison.
     */
    private String companyAuth;
    private String industry;
    private String grade;
    private String experience;
    private String availResource;
    private String productDetail;
    /**
     * The product text and product address are stored separately and are read-only.
     */
    private String productUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAuth() {
        return companyAuth;
    }

    public String getIndustry() {
        return industry;
    }

    public String getGrade() {
        return grade;
    }

    public String getExperience() {
        return experience;
    }

    public String getAvailResource() {
        return availResource;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public String getProductUrl() {
        return productUrl;
    }
}
