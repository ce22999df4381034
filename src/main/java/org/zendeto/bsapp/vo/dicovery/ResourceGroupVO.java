/*
 * A Serializable pair of a resource group's id and display name, with a getter and setter for each
 * and no check on either value.
 */
package org.zendeto.bsapp.vo.dicovery;

import java.io.Serializable;

/**
 * 资源组
 */
public class ResourceGroupVO implements Serializable {

    private String groupId;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
