/*
 * Carries one points-redemption order: which item and variant, how many and for how many points,
 * who placed it, where it ships, its status and its timestamps. Every accessor is a plain get or
 * set except getConversionPoint, which reports the magnitude of the stored point value rather than
 * the value itself. Times and status are kept as Strings, so their format and allowed codes come
 * from whoever fills the object and are not checked here.
 */
package org.zendeto.bsapp.entity.shop;

import java.io.Serializable;

/**
 * 功能描述:积分订单实体类
 */
public class IntegralOrderEntity implements Serializable {
    private String commodityOrderId;//订单ID
    private String commodityId;//商品ID
    private String contactId;
    private String orderCode;//订单号
    private String commodityName;//商品名
    private String subType1;
    private String subType2;
    /**
     * conversionCount and conversionPoint are primitives, so an order that was never filled reads
     * 0 for both.
     */
    private int conversionCount;
    private int conversionPoint;
    private String downOrderName;
    private String downOrderMobile;
    private String downOrderCompany;
    private String orderStatus;
    private String orderLogistics;//物流信息
    private String orderAddress;
    private String orderName;
    private String orderMobile;
    /**
     * deliveryTime, submissionTime and createDate are plain Strings with no parsing, so compareTo
     * on them orders them as text, not as times.
     */
    private String deliveryTime;//发货时间
    private String submissionTime;//兑换时间
    private String createDate;
    /**
     * standard and standardUrl are plain Strings; this class keeps no reference to a variant
     * object, so nothing here ties them to one.
     */
    private String standard;
    private String standardUrl;

    public String getCommodityOrderId() {
        return commodityOrderId;
    }

    public void setCommodityOrderId(String commodityOrderId) {
        this.commodityOrderId = commodityOrderId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getSubType1() {
        return subType1;
    }

    public void setSubType1(String subType1) {
        this.subType1 = subType1;
    }

    public String getSubType2() {
        return subType2;
    }

    public void setSubType2(String subType2) {
        this.subType2 = subType2;
    }

    public int getConversionCount() {
        return conversionCount;
    }

    public void setConversionCount(int conversionCount) {
        this.conversionCount = conversionCount;
    }


    /**
     * Returns the absolute value of the stored points, so a field set to -300 reads as 300 and the
     * sign stays visible only inside this class. Because the setter stores the sign as given, a
     * get-then-set round trip turns -300 into 300 for good. Integer.MIN_VALUE has no positive int
     * counterpart, so Math.abs returns it unchanged and it still reads as negative.
     */
    public int getConversionPoint() {
        return Math.abs(conversionPoint);
    }

    public void setConversionPoint(int conversionPoint) {
        this.conversionPoint = conversionPoint;
    }

    public String getDownOrderName() {
        return downOrderName;
    }

    public void setDownOrderName(String downOrderName) {
        this.downOrderName = downOrderName;
    }

    public String getDownOrderMobile() {
        return downOrderMobile;
    }

    public void setDownOrderMobile(String downOrderMobile) {
        this.downOrderMobile = downOrderMobile;
    }

    public String getDownOrderCompany() {
        return downOrderCompany;
    }

    public void setDownOrderCompany(String downOrderCompany) {
        this.downOrderCompany = downOrderCompany;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderLogistics() {
        return orderLogistics;
    }

    public void setOrderLogistics(String orderLogistics) {
        this.orderLogistics = orderLogistics;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getSubmissionTime() {
        return submissionTime;
    }

    public void setSubmissionTime(String submissionTime) {
        this.submissionTime = submissionTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getStandardUrl() {
        return standardUrl;
    }

    public void setStandardUrl(String standardUrl) {
        this.standardUrl = standardUrl;
    }
}
