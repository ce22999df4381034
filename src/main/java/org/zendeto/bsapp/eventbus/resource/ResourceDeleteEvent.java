/*
 * No fields; its empty constructor only allows an instance to be created.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 资源中需要删除时刷新数据
 *
 */

public class ResourceDeleteEvent {

    public ResourceDeleteEvent() {

    }


}
