/*
 * Holds an assistant account's nickname, phone and icon for display, with getters only.
 */
package org.zendeto.bsapp.entity.mine;

/**
 * 助理账号
 */
public class AssistantEntity {

    private String nickName;
    private String phone;
    private String icon;

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIcon() {
        return icon;
    }
}
