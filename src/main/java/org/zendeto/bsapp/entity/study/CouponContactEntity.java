package org.zendeto.bsapp.entity.study;

import java.io.Serializable;

/**
 * 课程优惠券
 */
public class CouponContactEntity implements Serializable {

    private String couponContactId;
    private String couponName;
    private String couponType;
    private String entityType;
    private String entityId;
    private String startDate;
    private String endDate;
    private String isAlready; // 是否已使用
    private boolean local_canUse; // 本地：是否可用

    public String getCouponContactId() {
        return couponContactId;
    }

    public void setCouponContactId(String couponContactId) {
        this.couponContactId = couponContactId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIsAlready() {
        return isAlready;
    }

    public void setIsAlready(String isAlready) {
        this.isAlready = isAlready;
    }

    public boolean isLocal_canUse() {
        return local_canUse;
    }

    public void setLocal_canUse(boolean local_canUse) {
        this.local_canUse = local_canUse;
    }
}
