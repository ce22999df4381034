/*
 * Event-bus message saying the share count changed for the list item at pos, with a type string
 * that tells the cases apart.
 */
package org.zendeto.bsapp.eventbus.common;

/**
 * 分享数量更新事件
 */
public class ShareCountUpdateEvent {

    private int pos; // 列表位置
    private String type;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
