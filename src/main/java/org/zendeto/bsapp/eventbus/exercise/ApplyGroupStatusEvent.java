/*
 * Event carrying only a payment status; it has a setter but no getter.
 */
package org.zendeto.bsapp.eventbus.exercise;

/**
 * 入会申请支付状态事件
 */
public class ApplyGroupStatusEvent {

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
