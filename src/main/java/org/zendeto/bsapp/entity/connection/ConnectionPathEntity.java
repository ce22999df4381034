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
    private String accountId; // IM 账号
    private String phone;
    private String linkmanName; // 中间联系人
    private String linkmanIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanIcon() {
        return linkmanIcon;
    }

    public void setLinkmanIcon(String linkmanIcon) {
        this.linkmanIcon = linkmanIcon;
    }
}
