/*
 * Coupon held by a user for a course, with its type, target entity, validity dates and used flag
 * from the server, plus a usability flag kept only on the client. local_canUse starts as true and
 * is the only field that can be changed.
 */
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
    /**
     * Because it defaults to true, a freshly loaded coupon counts as usable until a screen clears
     * it. Since it is not transient, Java serialization carries it along with the server fields.
     */
    private boolean local_canUse = true; // 本地：是否可用（使用优惠券页把别的课程的券设为不可用）

    public String getCouponContactId() {
        return couponContactId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIsAlready() {
        return isAlready;
    }

    public boolean isLocal_canUse() {
        return local_canUse;
    }

    public void setLocal_canUse(boolean local_canUse) {
        this.local_canUse = local_canUse;
    }
}
