/*
 * Form data collected when signing up for an activity: personal details, company details, products
 * offered and wanted, and a list of purchase needs. It is mutable and Serializable, as is its
 * nested purchase type, so a screen can fill it field by field and pass it along whole. activityId
 * has a setter but no getter, so in Java its value is reachable only through serialization or
 * reflection.
 */
package org.zendeto.bsapp.entity.exercise;

import java.io.Serializable;
import java.util.List;

/**
 * 活动报名资料收集
 */
public class ExerciseCollectEntity implements Serializable {

    /**
     * Write-only in Java. Serialization still includes it, so it must be set before the entity is
     * converted.
     */
    private String activityId;
    private String name;
    private String phone;
    private String wechatNo;
    /**
     * Free text, with no date format enforced here.
     */
    private String birthday;
    private String grade;
    private String province;
    private String city;
    private String companyName;
    private String companyIndustry;
    private String companyAddress;
    private String mainProductDesc; // 主营产品
    private String saleProduct; // 销售产品
    private String recommendBusiness; // 推荐业务
    /**
     * Null until set. Nothing here creates a list, so a caller adding needs must supply one first.
     */
    private List<PurchaseResourceModel> purchaseResourceModelList; // 采购需求

    /**
     * The only setter without a matching getter.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getMainProductDesc() {
        return mainProductDesc;
    }

    public void setMainProductDesc(String mainProductDesc) {
        this.mainProductDesc = mainProductDesc;
    }

    public String getSaleProduct() {
        return saleProduct;
    }

    public void setSaleProduct(String saleProduct) {
        this.saleProduct = saleProduct;
    }

    public String getRecommendBusiness() {
        return recommendBusiness;
    }

    public void setRecommendBusiness(String recommendBusiness) {
        this.recommendBusiness = recommendBusiness;
    }

    public List<PurchaseResourceModel> getPurchaseResourceModelList() {
        return purchaseResourceModelList;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show up here.
     */
    public void setPurchaseResourceModelList(List<PurchaseResourceModel> purchaseResourceModelList) {
        this.purchaseResourceModelList = purchaseResourceModelList;
    }

    /**
     * 采购需求
     */
    public static class PurchaseResourceModel implements Serializable {

        /**
         * Every field of a purchase need is a string. Any text is accepted as given, with no
         * validation or parsing.
         */
        private String purchaseProjectName; // 采购项目
        private String specification; // 规格
        /**
         * Quantity and price stay as typed text. Any arithmetic on them needs a numeric parse,
         * which fails on empty or non-numeric input.
         */
        private String quantity; // 数量
        private String price; // 价格
        /**
         * Settlement method kept as free text.
         */
        private String clearingForm; // 结算方式

        public String getPurchaseProjectName() {
            return purchaseProjectName;
        }

        public void setPurchaseProjectName(String purchaseProjectName) {
            this.purchaseProjectName = purchaseProjectName;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getClearingForm() {
            return clearingForm;
        }

        public void setClearingForm(String clearingForm) {
            this.clearingForm = clearingForm;
        }
    }
}
