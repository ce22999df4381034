/*
 * Describes one menu button: the text is fixed at construction, and the icon resource and hot flag
 * are set afterwards.
 */
package org.zendeto.bsapp.entity.resource;

/**
 * 首页菜单按钮
 */
public class BusinessMenuButtonEntity {

    private String text;
    /**
     * Stays 0 until setIconRes is called, so a button built without it carries 0.
     */
    private int iconRes;
    private boolean hot;

    public BusinessMenuButtonEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
