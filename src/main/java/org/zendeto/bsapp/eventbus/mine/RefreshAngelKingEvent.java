package org.zendeto.bsapp.eventbus.mine;

/**
 * 关注/取消关注达人 刷新数据 EventBus
 *
 */

public class RefreshAngelKingEvent {

    /**
     * Carries no data; only the event's class is used to refresh.
     */
    public RefreshAngelKingEvent() {

    }
}
