/*
 * Declares a single static int type code whose value is 2.
 */
package org.zendeto.bsapp.eventbus.common;

/**
 * EventBus事件的类型
 *
 */

public class EventBusTypes {
    public static int EVENT_TYPE_CONFIRMED_RECEIVE = 2;
}
