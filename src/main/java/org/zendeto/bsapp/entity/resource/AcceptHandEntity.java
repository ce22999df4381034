package org.zendeto.bsapp.entity.resource;

/**
 * 接手资源的返回
 */
public class AcceptHandEntity {

    private String contactPhone;
    private String contactEmail;

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }
}
