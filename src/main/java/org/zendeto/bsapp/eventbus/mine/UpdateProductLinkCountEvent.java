/*
 * Fieldless event; its empty constructor exists just so instances can be created.
 */
package org.zendeto.bsapp.eventbus.mine;

/**
 * 更新商品列表中链接数量Event
 *
 */

public class UpdateProductLinkCountEvent {

    public UpdateProductLinkCountEvent(){

    }
}
