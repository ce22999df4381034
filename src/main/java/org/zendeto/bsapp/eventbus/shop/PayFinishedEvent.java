package org.zendeto.bsapp.eventbus.shop;

/**
 * 提交订单给已支付event
 *
 */

public class PayFinishedEvent {
}
