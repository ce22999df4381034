/*
 * Event-bus message about an action on a post: list position, action type, post id, contact id and
 * new status, each set through its setter after construction. Fields left unset stay null, and pos
 * stays 0, which is also a valid position, so receivers cannot tell an unset position from the
 * first item.
 */
package org.zendeto.bsapp.eventbus.dynamic;

/**
 * 动态操作（点赞/关注/评论等）更新事件
 */
public class DynamicOperateUpdateEvent {

    private int pos; // 列表位置
    private String type; // 操作类型
    private String dynamicId;
    private String contactId;
    private String status;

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

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
