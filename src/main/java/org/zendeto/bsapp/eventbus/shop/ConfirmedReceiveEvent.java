package org.zendeto.bsapp.eventbus.shop;

/**
 * 确认收货事件
 *
 */

public class ConfirmedReceiveEvent {
}
