/*
 * One person on a connection path. It holds their identity and contact details, where the link
 * comes from (source, class or group), and the intermediate linkman's name and icon.
 */
package org.zendeto.bsapp.entity.connection;

/**
 * 人脉路径
 */
public class ConnectionPathEntity {

    private String name;
    private String icon;
    private String source; // 来源类型
    private String className; // 班级
    private String groupName; // 商会/资源组
    private String contactId;
    /**
     * An account in the messaging system, separate from contactId.
     */
    private String accountId; // IM 账号
    private String phone;
    private String linkmanName; // 中间联系人
    private String linkmanIcon;

    public String getName() {
        return name;
    }

    /**
     * The only setter, so every other field stays exactly as loaded.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSource() {
        return source;
    }

    public String getClassName() {
        return className;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getContactId() {
        return contactId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPhone() {
        return phone;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public String getLinkmanIcon() {
        return linkmanIcon;
    }
}
