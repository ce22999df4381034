/*
 * A plain record holding one menu entry's title and icon.
 */
package org.zendeto.bsapp.ui.adapter.item;

/**
 * 侧滑菜单的一项：标题和图标
 */
public class MineMenu {

    private String title;
    /**
     * Boxed, so it may be null, unlike an int field.
     */
    private Integer icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }
}
