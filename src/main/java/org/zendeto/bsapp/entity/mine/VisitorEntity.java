/*
 * Holds one visitor record with a visit count and time. Only the name has a setter, so it alone
 * can be changed in place.
 */
package org.zendeto.bsapp.entity.mine;

/**
 * 访客
 */
public class VisitorEntity {

    private String contactId;
    private String name;
    private String iconUrl;
    private String companyName;
    private String companyPosition;
    /**
     * The count is a String, not a number, so it must be parsed before any arithmetic or numeric
     * sorting.
     */
    private String quantity; // 访问次数
    private String createDate;

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCreateDate() {
        return createDate;
    }
}
