/*
 * Read-only result of a book purchase order: its status, order number and payment time, all kept
 * as strings.
 */
package org.zendeto.bsapp.entity.book;

/**
 * 图书购买订单
 */
public class BookPayOrderEntity {

    private String payStatus; // 支付状态
    private String payCode; // 订单编号
    private String payDate; // 支付时间

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayDate() {
        return payDate;
    }
}
