package org.zendeto.bsapp.eventbus.common;

/**
 * 付款成功事件
 *
 */

public class PaySuccessEvent {
}
