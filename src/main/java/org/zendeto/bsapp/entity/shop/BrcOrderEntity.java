/*
 * Chamber-of-commerce order as loaded from the server: id and code, pay status, shop, paid amount,
 * recipient name, phone and address, logistics, several timestamps kept as text, and the ordered
 * products. Pay status is the only mutable field, so a screen can update the status locally after
 * an action without reloading the order.
 */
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
    /**
     * The paid amount is a double, so a value that is never filled reads as 0.0 rather than null.
     */
    private double actualAmount;
    private String orderName;
    private String orderMobile;
    private String orderAddress;
    private String orderLogistics; // 物流
    private String feeCreateTime; // 付款时间
    private String deliveryTime;
    private String submissionTime;
    private String createDate;
    /**
     * Line items use the nested model of the shop view object, which ties this entity to that
     * class; the list is null when it is never filled.
     */
    private List<ShopBrcGoodsVO.OrderProductModel> orderList;

    public String getProductSignId() {
        return productSignId;
    }

    public String getProductSignCode() {
        return productSignCode;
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

    public String getAgencyName() {
        return agencyName;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public String getOrderLogistics() {
        return orderLogistics;
    }

    public String getFeeCreateTime() {
        return feeCreateTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getSubmissionTime() {
        return submissionTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<ShopBrcGoodsVO.OrderProductModel> getOrderList() {
        return orderList;
    }
}
