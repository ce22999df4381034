/*
 * Person who acted on a resource, with id, name, avatar link and company details. Unlike the
 * search entities it does not implement Serializable, so it cannot be put into a Bundle as a
 * Serializable on its own.
 */
package org.zendeto.bsapp.entity.resource;

/**
 * 资源的操作人
 */
public class ResOperateContactEntity {

    private String contactId;
    private String name;
    private String iconURL;
    private String companyName;
    private String companyPosition;

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }
}
