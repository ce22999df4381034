/*
 * Exposes one public boolean flag, false by default, with no accessors.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 优势补位界面点击事件
 *
 */

public class ClickEvent {
    public boolean isClick;
}
