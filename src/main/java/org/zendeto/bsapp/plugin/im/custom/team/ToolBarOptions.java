/*
 * Plain holder of toolbar settings: navigation flag, resource ids and title text.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

/**
 * 功能描述：ToolBar设置
 */
public class ToolBarOptions {
    public boolean isNeedNavigate;
    public int navigateId;
    public int logoId;
    public int titleId;
    public String titleString;
}
