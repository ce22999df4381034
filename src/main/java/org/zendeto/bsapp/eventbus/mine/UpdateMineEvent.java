/*
 * Empty event class; instances differ from other events only by type.
 */
package org.zendeto.bsapp.eventbus.mine;

/**
 * 我的页面更新
 *
 */

public class UpdateMineEvent {

    public UpdateMineEvent(){

    }
}
