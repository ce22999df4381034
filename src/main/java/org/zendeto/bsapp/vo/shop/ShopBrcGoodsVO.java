package org.zendeto.bsapp.vo.shop;

import java.util.List;

/**
 * 商会商品下单
 */
public class ShopBrcGoodsVO {

    private String agencyId;
    private String productId;
    private double actualAmount;
    private String orderSource;
    private String orderName;
    private String orderMobile;
    private String orderAddress;
    private String downOrderName;
    private String downOrderMobile;
    private String downPosition;
    private String downCompanyName;
    private List<OrderProductModel> orderList;

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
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

    public String getDownPosition() {
        return downPosition;
    }

    public void setDownPosition(String downPosition) {
        this.downPosition = downPosition;
    }

    public String getDownCompanyName() {
        return downCompanyName;
    }

    public void setDownCompanyName(String downCompanyName) {
        this.downCompanyName = downCompanyName;
    }

    public List<OrderProductModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderProductModel> orderList) {
        this.orderList = orderList;
    }

    /**
     * 订单商品
     */
    public static class OrderProductModel {

        private String contactId;
        private String agencyId;
        private String productId;
        private String productStandardId;
        private String productName;
        private String productPicUrl;
        private String standard;
        private int productNum;
        private double salePrice;
        private double promotionPrice;
        private double performanceRate;
        private double commissionRate;
        private double actualAmount;

        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(String agencyId) {
            this.agencyId = agencyId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductStandardId() {
            return productStandardId;
        }

        public void setProductStandardId(String productStandardId) {
            this.productStandardId = productStandardId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPicUrl() {
            return productPicUrl;
        }

        public void setProductPicUrl(String productPicUrl) {
            this.productPicUrl = productPicUrl;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public double getPerformanceRate() {
            return performanceRate;
        }

        public void setPerformanceRate(double performanceRate) {
            this.performanceRate = performanceRate;
        }

        public double getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(double commissionRate) {
            this.commissionRate = commissionRate;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(double actualAmount) {
            this.actualAmount = actualAmount;
        }
    }
}
