/*
 * Mutable name and phone pair for one address-book contact, with plain getters and setters and no
 * validation.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 通讯录联系人
 */
public class MyContacts {

    private String name; // 姓名
    private String phone; // 电话

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
