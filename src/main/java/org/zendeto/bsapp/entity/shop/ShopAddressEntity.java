/*
 * Delivery address that is both read from the server and built or edited on the client: every
 * field except the id has a setter, and contactId can be written but not read back. The region is
 * split into province, city and district, plus a street line. isDefault is a string flag, not a
 * boolean.
 */
package org.zendeto.bsapp.entity.shop;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ShopAddressEntity implements Serializable {

    /**
     * addressId has no setter, so an address built on the client keeps it null unless one is
     * filled in by deserialization.
     */
    private String addressId;
    /**
     * contactId has no getter, so nothing but reflection, such as serialization of the request
     * body, can read it.
     */
    private String contactId;
    private String consigneeName; // 收货人
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String label; // 标签
    private String isDefault; // 是否默认

    public String getAddressId() {
        return addressId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
