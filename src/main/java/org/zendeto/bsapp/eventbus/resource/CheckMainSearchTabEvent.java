/*
 * Carries a tab position fixed at construction; nothing checks that it is in range.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 搜索界面的内容
 *
 */

public class CheckMainSearchTabEvent {
    private int tabPosition;

    public CheckMainSearchTabEvent(int position) {
        tabPosition = position;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
