/*
 * A plain record for one joined group: its id, display name, kind and icon.
 */
package org.zendeto.bsapp.ui.adapter.item;

/**
 * 我加入的组织、社团、班级等。type区分种类，如4为班级，3和6为已加入的资源圈或组织。
 */
public class MineGroupItem {

    private String entityId;
    private String name;
    /**
     * Int kind code; 0 when never set.
     */
    private int type;
    /**
     * Icon resource id shown for the entry; 0 when unset.
     */
    private int iconResId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
