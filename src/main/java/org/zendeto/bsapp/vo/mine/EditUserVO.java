/*
 * Carries a user's editable profile: personal details, an icon and an introduction, two industry
 * fields, and company contact data. It also holds an address split into province, city, district
 * and address, company coordinates, a product list with its description and link, and homePageUrl
 * and fontPlace. Every field except phone has both a getter and a setter; phone can be set, but
 * this class offers no getter for it. Nothing is validated or defaulted beyond Java's own
 * defaults: null for references and 0.0 for the two coordinates.
 */
package org.zendeto.bsapp.vo.mine;

import java.util.List;

/**
 * 修改个人资料
 */
public class EditUserVO {

    private String name;
    /**
     * The value is a free-form String; no set of allowed values is enforced here.
     */
    private String sex;
    private String phone;
    private String email;
    private String iconURL;
    private String introduction;
    private String provideResources;
    /**
     * industryOne and industryTwo are two separate Strings, not a list, so the profile has room
     * for exactly two industry values.
     */
    private String industryOne;
    private String industryTwo;
    /**
     * The company name, phone, position and website are independent Strings; none of them is
     * checked for format here.
     */
    private String companyName;
    private String companyPhone;
    private String companyPosition;
    private String companyWebsite;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * companyLat and companyLon are primitive doubles. An unset location therefore reads as 0.0,
     * 0.0, which cannot be told apart from a real point at those coordinates.
     */
    private double companyLat;
    private double companyLon;
    /**
     * getProductList returns the same list object that setProductList stored, so edits made
     * through either side are visible to both.
     */
    private List<String> productList;
    private String mainProductDesc;
    /**
     * This is a plain String; no URL parsing or checking happens here.
     */
    private String mainProductUrl;
    /**
     * homePageUrl and fontPlace also appear, with the same types, in UploadPosterVO.
     */
    private String homePageUrl;
    private String fontPlace;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getProvideResources() {
        return provideResources;
    }

    public void setProvideResources(String provideResources) {
        this.provideResources = provideResources;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public void setIndustryOne(String industryOne) {
        this.industryOne = industryOne;
    }

    public String getIndustryTwo() {
        return industryTwo;
    }

    public void setIndustryTwo(String industryTwo) {
        this.industryTwo = industryTwo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0.0 when setCompanyLat was never called.
     */
    public double getCompanyLat() {
        return companyLat;
    }

    public void setCompanyLat(double companyLat) {
        this.companyLat = companyLat;
    }

    public double getCompanyLon() {
        return companyLon;
    }

    public void setCompanyLon(double companyLon) {
        this.companyLon = companyLon;
    }

    public List<String> getProductList() {
        return productList;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public String getMainProductDesc() {
        return mainProductDesc;
    }

    public void setMainProductDesc(String mainProductDesc) {
        this.mainProductDesc = mainProductDesc;
    }

    public String getMainProductUrl() {
        return mainProductUrl;
    }

    public void setMainProductUrl(String mainProductUrl) {
        this.mainProductUrl = mainProductUrl;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public String getFontPlace() {
        return fontPlace;
    }

    public void setFontPlace(String fontPlace) {
        this.fontPlace = fontPlace;
    }
}
