/*
 * Describes one point-exchange order: which commodity and specification, how many units and
 * points, who placed the order and where and to whom it ships. Ordering-party and receiving-party
 * contact details are kept separately, so the same person may appear twice.
 */
package org.zendeto.bsapp.vo.shop;

public class ShopGoodsVO {

    private String commodityId;         // 商品id

    private String commodityStandardId; // 商品规格id

    private String commodityName;       // 商品名称

    /**
     * Two specification name slots, subType1 and subType2; both stay null when a commodity has
     * fewer specs.
     */
    private String subType1;            // 规格名称

    private String subType2;            // 规格名称

    /**
     * Int fields default to 0 when unset; nothing here relates the count to the points total.
     */
    private int conversionCount;        // 商品数量

    private int conversionPoint;        // 商品积分  

    /**
     * Name, mobile and company of the person placing the order, distinct from the receiver fields
     * below.
     */
    private String downOrderName;       // 下单人姓名

    private String downOrderMobile;     // 下单人手机

    private String downOrderCompany;    // 下单人公司

    /**
     * Delivery address plus receiver name and phone, used for shipping rather than for the
     * ordering account.
     */
    private String orderAddress;        // 配送地址

    private String orderName;           // 收货人姓名

    private String orderMobile;         // 收货人电话

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityStandardId() {
        return commodityStandardId;
    }

    public void setCommodityStandardId(String commodityStandardId) {
        this.commodityStandardId = commodityStandardId;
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

    public int getConversionPoint() {
        return conversionPoint;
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
}
