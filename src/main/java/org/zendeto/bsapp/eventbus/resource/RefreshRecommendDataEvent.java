/*
 * Empty event class with only a no-op constructor.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 资源页刷新数据事件
 *
 */

public class RefreshRecommendDataEvent {

    public RefreshRecommendDataEvent() {

    }
}
