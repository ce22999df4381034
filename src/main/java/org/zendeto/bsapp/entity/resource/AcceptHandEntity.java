/*
 * Carries the contact phone and email returned when a resource is taken over, both read-only.
 */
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

    public String getContactEmail() {
        return contactEmail;
    }
}
