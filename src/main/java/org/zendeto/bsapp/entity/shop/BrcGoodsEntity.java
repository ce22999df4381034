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
    private double minPrice;
    private double promotionPrice; // 原价
    private double performanceRate;
    private double commissionRate;
    private int salesVolume; // 销量
    private List<IntegralGoodsEntity.CommodityStandardModel> standardModelList; // 规格列表

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getProductDescUrl() {
        return productDescUrl;
    }

    public void setProductDescUrl(String productDescUrl) {
        this.productDescUrl = productDescUrl;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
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

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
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

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public List<IntegralGoodsEntity.CommodityStandardModel> getStandardModelList() {
        return standardModelList;
    }

    public void setStandardModelList(List<IntegralGoodsEntity.CommodityStandardModel> standardModelList) {
        this.standardModelList = standardModelList;
    }
}
