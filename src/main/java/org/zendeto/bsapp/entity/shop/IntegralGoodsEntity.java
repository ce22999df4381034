/*
 * Holds one points-redeemable goods item as a plain data carrier: the top-level fields describe
 * the item, and two nested types describe its images and its purchasable variants. All three
 * classes implement Serializable, so serializing an item also writes every element of imageList
 * and standardList, and the list objects themselves must be serializable for that to succeed. Each
 * getter returns its field and each setter overwrites it, with no validation or copying. Only one
 * field, app_count, starts from a non-default value.
 */
package org.zendeto.bsapp.entity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:积分商品实体类
 */

public class IntegralGoodsEntity implements Serializable {
    private String commodityId;//商品ID
    private String commodityCode;
    private String commodityName;//商品名
    private String subType1;
    private String subType2;
    /**
     * price is a double while the item's point cost in commodityPoint is a String, so arithmetic
     * on the point cost needs parsing first; the two are stored independently and nothing here
     * keeps them consistent.
     */
    private double price;
    private String commodityPoint;//转换积分
    private String remark;
    private String discription;
    private String saleDate;//上架时间
    private String unsaleDate;//下架时间
    /**
     * saleStatus is an unchecked String, so any code, including null, is stored as given.
     */
    private String saleStatus;//销售状态：1在售，0已下架,2预热
    /**
     * salesVolume and inventoryCount are primitives, so an item that was never filled reads 0 for
     * both, the same as a real stock of 0.
     */
    private int salesVolume; //销量
    private int inventoryCount;//库存量
    /**
     * The getters for imageList and standardList return the stored list instance itself, so
     * changes made by a caller are seen by the entity and the reverse; both are null until their
     * setters run.
     */
    private List<CommodityImgurlModel> imageList;
    private List<CommodityStandardModel> standardList;//规格列表

    public List<CommodityStandardModel> getStandardList() {
        return standardList;
    }

    public void setStandardList(List<CommodityStandardModel> standardList) {
        this.standardList = standardList;
    }

    public List<CommodityImgurlModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<CommodityImgurlModel> imageList) {
        this.imageList = imageList;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCommodityPoint() {
        return commodityPoint;
    }

    public void setCommodityPoint(String commodityPoint) {
        this.commodityPoint = commodityPoint;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getUnsaleDate() {
        return unsaleDate;
    }

    public void setUnsaleDate(String unsaleDate) {
        this.unsaleDate = unsaleDate;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    /**
     * One image record. Its commodityId is a separate copy of the owning item's ID, and nothing
     * here checks that it matches the enclosing entity's commodityId.
     */
    public static class CommodityImgurlModel implements Serializable {
        private String commodityImgurlId;
        private String commodityId;
        private String imageUrl;

        public String getCommodityImgurlId() {
            return commodityImgurlId;
        }

        public void setCommodityImgurlId(String commodityImgurlId) {
            this.commodityImgurlId = commodityImgurlId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * One purchasable variant of an item, carrying its own price, point cost and stock, which may
     * differ from the item-level values.
     */
    public static class CommodityStandardModel implements Serializable {
        private String commodityStandardId;
        private String commodityId;
        private String standard;
        /**
         * conversionPoint and inventory are Integer wrappers that start null, so unboxing them in
         * arithmetic or in comparisons with an int throws NullPointerException until they are set.
         */
        private Integer conversionPoint;//换取积分
        private Integer inventory;//库存
        /**
         * standardUrl and standard_url are two independent fields with separate accessors; writing
         * one leaves the other unchanged.
         */
        private String standardUrl;//图标
        private String standard_url;
        /**
         * app_count starts at 1, so a freshly built variant already reads a count of 1 rather than
         * 0.
         */
        private int app_count = 1;
        private double price;//金额
        private String productStandardId;

        public double getPrice() {
            return price;
        }

        public String getProductStandardId() {
            return productStandardId;
        }

        public void setProductStandardId(String productStandardId) {
            this.productStandardId = productStandardId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getStandard_url() {
            return standard_url;
        }

        public void setStandard_url(String standard_url) {
            this.standard_url = standard_url;
        }

        public int getApp_count() {
            return app_count;
        }

        public void setApp_count(int app_count) {
            this.app_count = app_count;
        }

        public String getCommodityStandardId() {
            return commodityStandardId;
        }

        public void setCommodityStandardId(String commodityStandardId) {
            this.commodityStandardId = commodityStandardId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public Integer getConversionPoint() {
            return conversionPoint;
        }

        public void setConversionPoint(Integer conversionPoint) {
            this.conversionPoint = conversionPoint;
        }

        public Integer getInventory() {
            return inventory;
        }

        public void setInventory(Integer inventory) {
            this.inventory = inventory;
        }

        public String getStandardUrl() {
            return standardUrl;
        }

        public void setStandardUrl(String standardUrl) {
            this.standardUrl = standardUrl;
        }
    }
}
