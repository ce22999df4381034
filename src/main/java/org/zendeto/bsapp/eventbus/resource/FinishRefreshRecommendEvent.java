/*
 * Empty event type; an instance holds no state beyond its class.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 资源页中完成"刷新""搜索更多"功能后发出的event，用来通知缬界面的“刷新动画”结束
 *
 */

public class FinishRefreshRecommendEvent {

    public FinishRefreshRecommendEvent() {

    }
}
