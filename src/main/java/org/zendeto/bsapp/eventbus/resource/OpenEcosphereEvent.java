/*
 * Holds no data; the empty constructor only allows instances to be created.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 打开商圈事件
 *
 */

public class OpenEcosphereEvent {

    public OpenEcosphereEvent() {

    }
}
