/*
 * Holds one training agreement record as nine private String fields. Each field has a plain getter
 * and setter pair that stores or returns the reference unchanged, with no validation and no
 * defaults, so every field is null until it is set. Flags and dates such as isSignature and
 * create_date stay as raw strings, and callers compare or parse them themselves.
 */
package org.zendeto.bsapp.entity.agreement;

/**
 * 培训协议返回实体
 */
public class TrainingAgreementEntity {

    /**
     * 实体id
     */
    private String entityId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 协议id
     */
    private String protocolId;

    /**
     * 协议code
     */
    private String protocolCode;

    /**
     * 名字
     */
    private String contactName;

    /**
     * 时间
     */
    private String create_date;

    /**
     * 是否签名
     */
    private String isSignature;

    /**
     * 协议地址
     */
    private String protocolUrl;

    /**
     * 项目联系人id
     */
    private String xprojectContactId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public String getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
    }

    public String getXprojectContactId() {
        return xprojectContactId;
    }

    public void setXprojectContactId(String xprojectContactId) {
        this.xprojectContactId = xprojectContactId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * The accessor name keeps the underscore from the create_date field, so the JavaBeans property
     * is create_date rather than createDate. Renaming either the accessor or the field changes
     * that property name.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * isSignature is a String, so this is an ordinary get accessor rather than a boolean
     * is-accessor, and the bean property is named isSignature.
     */
    public String getIsSignature() {
        return isSignature;
    }

    public void setIsSignature(String isSignature) {
        this.isSignature = isSignature;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
