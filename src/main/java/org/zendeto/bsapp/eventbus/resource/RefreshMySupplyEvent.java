/*
 * Fieldless event; the class alone identifies it to whoever receives it.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 发布商品事件
 *
 */

public class RefreshMySupplyEvent {

    public RefreshMySupplyEvent(){

    }
}
