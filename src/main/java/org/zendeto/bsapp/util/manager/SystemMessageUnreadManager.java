/*
 * Process-wide holder for two unread counts, kept only in memory in plain fields. Both start at 0
 * and change only through their setters.
 */
package org.zendeto.bsapp.util.manager;

/**
 * 消息未读数：sysMsgUnreadCount 为系统消息与 IM 会话未读之和，unContainerIMCount 为不含 IM 的系统消息未读数。
 * 每次回到主页都会重新获取，所以只放在内存中。
 */
public class SystemMessageUnreadManager {
    private static final SystemMessageUnreadManager instance = new SystemMessageUnreadManager();
    /**
     * Nothing here keeps the two counts in step. Each setter changes only its own field.
     */
    private int sysMsgUnreadCount;
    private int unContainerIMCount;

    private SystemMessageUnreadManager() {
    }

    public static SystemMessageUnreadManager getInstance() {
        return instance;
    }

    public int getSysMsgUnreadCount() {
        return sysMsgUnreadCount;
    }

    public void setSysMsgUnreadCount(int sysMsgUnreadCount) {
        this.sysMsgUnreadCount = sysMsgUnreadCount;
    }

    public int getUnContainerIMCount() {
        return unContainerIMCount;
    }

    public void setUnContainerIMCount(int unContainerIMCount) {
        this.unContainerIMCount = unContainerIMCount;
    }
}
