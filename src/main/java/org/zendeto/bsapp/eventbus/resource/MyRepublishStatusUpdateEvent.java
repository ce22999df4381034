package org.zendeto.bsapp.eventbus.resource;

/**
 * 我的发布状态更新事件
 *
 */

public class MyRepublishStatusUpdateEvent {
}
