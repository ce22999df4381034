/*
 * Holds one selectable contact or session entry for messaging lists: an account id, name, icon
 * string, session type, selection flag, and a header title, id and second header. It implements
 * Serializable so it can be passed between components, and the SessionTypeEnum field serializes by
 * constant name. Every field is read and written through plain accessors with no checks, and
 * toString prints all eight fields.
 */
package org.zendeto.bsapp.ui.adapter.item;

import java.io.Serializable;

import org.zendeto.bsapp.plugin.im.other.SessionTypeEnum;

public class PrivateMsgItem implements Serializable {

    private String accountId;
    private String name;
    private String icon;
    private SessionTypeEnum type;
    /**
     * Defaults to false, so a new entry starts unselected until setSelect(true) is called.
     */
    private boolean isSelect;
    /**
     * The header fields default to null for the strings and 0 for headId, and none of them are
     * checked against each other.
     */
    private String headTitle;
    private long headId;
    private String secondHead;

    @Override
    public String toString() {
        return "PrivateMsgItem{" +
                "accountId='" + accountId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                ", isSelect=" + isSelect +
                ", headTitle='" + headTitle + '\'' +
                ", headId=" + headId +
                ", secondHead='" + secondHead + '\'' +
                '}';
    }

    public String getSecondHead() {
        return secondHead;
    }

    public void setSecondHead(String secondHead) {
        this.secondHead = secondHead;
    }

    public long getHeadId() {
        return headId;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only flips the flag; clearing other selected entries is left to the caller.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public SessionTypeEnum getType() {
        return type;
    }

    public void setType(SessionTypeEnum type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
