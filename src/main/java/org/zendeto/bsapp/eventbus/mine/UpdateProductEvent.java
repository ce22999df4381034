/*
 * No fields or logic; receivers can only react to the type itself.
 */
package org.zendeto.bsapp.eventbus.mine;

/**
 * 更新热销商品中的商品
 *
 */

public class UpdateProductEvent {

    public UpdateProductEvent() {

    }
}
