/*
 * Carries an order. At the order level it holds agency and product ids, an actual amount, an order
 * source, the orderer's name, mobile and address, the downOrder name and mobile, the position, the
 * company, and a list of OrderProductModel lines. Each line repeats the agency and product ids and
 * holds a spec, a quantity, two prices, two rates and its own actual amount. Nothing here computes
 * one amount from another or checks them against each other: both the order total and each line
 * amount are whatever the caller sets.
 */
package org.zendeto.bsapp.vo.shop;

import java.util.List;

/**
 * 商会商品下单
 */
public class ShopBrcGoodsVO {

    private String agencyId;
    private String productId;
    /**
     * This value is set directly and is not derived from orderList. Because it is a double, a sum
     * such as 0.1 + 0.2 comes out as 0.30000000000000004, so comparing it with summed line amounts
     * needs a tolerance.
     */
    private double actualAmount;
    private String orderSource;
    private String orderName;
    private String orderMobile;
    private String orderAddress;
    private String downOrderName;
    private String downOrderMobile;
    private String downPosition;
    private String downCompanyName;
    /**
     * The list is null until set, and getOrderList returns the very list that was stored.
     */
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

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public void setDownOrderName(String downOrderName) {
        this.downOrderName = downOrderName;
    }

    public void setDownOrderMobile(String downOrderMobile) {
        this.downOrderMobile = downOrderMobile;
    }

    public void setDownPosition(String downPosition) {
        this.downPosition = downPosition;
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
        /**
         * Because OrderProductModel is a static nested class with no link to an outer instance,
         * nothing keeps these ids equal to the enclosing order's agencyId and productId.
         */
        private String agencyId;
        private String productId;
        private String productStandardId;
        private String productName;
        private String productPicUrl;
        private String standard;
        /**
         * The quantity defaults to 0, and no lower bound is enforced, so zero or negative counts
         * are stored as given.
         */
        private int productNum;
        /**
         * Both the sale and the promotion price are kept. The line amount is not computed from
         * them: for 2 items at 9.9, actualAmount is not filled with 19.8 automatically.
         */
        private double salePrice;
        private double promotionPrice;
        /**
         * These rates are plain doubles with no range check, and this class does not fix whether
         * they are fractions or percentages.
         */
        private double performanceRate;
        private double commissionRate;
        /**
         * This is the per-line amount, set by the caller just like the order-level one.
         */
        private double actualAmount;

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

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public void setPerformanceRate(double performanceRate) {
            this.performanceRate = performanceRate;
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
