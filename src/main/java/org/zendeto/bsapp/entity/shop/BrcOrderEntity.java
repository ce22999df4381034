package org.zendeto.bsapp.entity.shop;

import java.util.List;

import org.zendeto.bsapp.vo.shop.ShopBrcGoodsVO;

/**
 * 商会商品订单
 */
public class BrcOrderEntity {

    private String productSignId; // 订单ID
    private String productSignCode; // 订单编号
    private String payStatus;
    private String agencyId;
    private String agencyName;
    private double actualAmount;
    private String orderName;
    private String orderMobile;
    private String orderAddress;
    private String orderLogistics; // 物流
    private String feeCreateTime; // 付款时间
    private String deliveryTime;
    private String submissionTime;
    private String createDate;
    private List<ShopBrcGoodsVO.OrderProductModel> orderList;

    public String getProductSignId() {
        return productSignId;
    }

    public void setProductSignId(String productSignId) {
        this.productSignId = productSignId;
    }

    public String getProductSignCode() {
        return productSignCode;
    }

    public void setProductSignCode(String productSignCode) {
        this.productSignCode = productSignCode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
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

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getOrderLogistics() {
        return orderLogistics;
    }

    public void setOrderLogistics(String orderLogistics) {
        this.orderLogistics = orderLogistics;
    }

    public String getFeeCreateTime() {
        return feeCreateTime;
    }

    public void setFeeCreateTime(String feeCreateTime) {
        this.feeCreateTime = feeCreateTime;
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

    public List<ShopBrcGoodsVO.OrderProductModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ShopBrcGoodsVO.OrderProductModel> orderList) {
        this.orderList = orderList;
    }
}
