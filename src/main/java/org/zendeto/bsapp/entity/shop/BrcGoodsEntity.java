/*
 * Chamber-of-commerce product from the server: identity, picture, detail link, owning shop,
 * prices, rates, sales count and spec list, all read-only. Prices and rates are doubles and sales
 * an int, so a value that is never filled stays 0 rather than null.
 */
package org.zendeto.bsapp.entity.shop;

import java.io.Serializable;
import java.util.List;

import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;

/**
 * 商会商品
 */
public class BrcGoodsEntity implements Serializable {

    private String productId;
    private String productName;
    private String productPicUrl;
    private String productDescUrl; // 详情
    private String productStatus;
    private String agencyId; // 店铺ID
    private String agencyName;
    private String priceRange; // 价格区间
    /**
     * Prices are plain doubles, so display code should round them when formatting money, because
     * fractions such as 0.1 are not exact in binary.
     */
    private double minPrice;
    private double promotionPrice; // 原价
    private double performanceRate;
    private double commissionRate;
    private int salesVolume; // 销量
    /**
     * Spec entries reuse the nested model of the points-goods entity, so changing that class
     * changes how this list is read; the list is null when it is never filled.
     */
    private List<IntegralGoodsEntity.CommodityStandardModel> standardModelList; // 规格列表

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public String getProductDescUrl() {
        return productDescUrl;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public double getPerformanceRate() {
        return performanceRate;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public List<IntegralGoodsEntity.CommodityStandardModel> getStandardModelList() {
        return standardModelList;
    }
}
