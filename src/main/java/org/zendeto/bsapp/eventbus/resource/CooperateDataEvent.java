/*
 * Event that hands a fresh list of cooperation entries for one resource to subscribers. The list
 * reference is stored as given, so later changes by the poster show through.
 */
package org.zendeto.bsapp.eventbus.resource;

import java.util.List;

import org.zendeto.bsapp.entity.resource.P2PCooperateEntity;

/**
 * 合作资源数据更新事件
 */
public class CooperateDataEvent {

    private List<P2PCooperateEntity> list;
    private String resourceId;

    public CooperateDataEvent(List<P2PCooperateEntity> list, String resourceId) {
        this.list = list;
        this.resourceId = resourceId;
    }

    public List<P2PCooperateEntity> getList() {
        return list;
    }

    public String getResourceId() {
        return resourceId;
    }
}
