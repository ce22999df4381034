/*
 * Application status code kept as text, with the application id it refers to.
 */
package org.zendeto.bsapp.entity.discovery;

/**
 * 入会申请状态
 */
public class ApplyResGroupStatusEntity {

    private String type; // 状态：1、2 申请中/待缴费，3 已入会
    private String applyId;

    public String getType() {
        return type;
    }

    public String getApplyId() {
        return applyId;
    }
}
