package org.zendeto.bsapp.eventbus.shop;

/**
 * 更新用户点数event
 *
 */

public class UpdateUserPointEvent {
}
