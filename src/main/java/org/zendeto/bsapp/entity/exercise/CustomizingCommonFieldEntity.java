/*
 * Carries one field of a user-defined form as a mutable, serializable bean. It holds the form and
 * field ids, display labels, flags stored as strings, the field's position in the form, the list
 * of configured option values, and both the typed user value and the chosen option code. Each
 * accessor only reads or writes its own field, with no validation or cross-field checks. Callers
 * therefore decide how flags are encoded and whether code is one of codeValues.
 */
package org.zendeto.bsapp.entity.exercise;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义表单字段值的实体类
 *
 */
public class CustomizingCommonFieldEntity implements Serializable {
    //字段id
    private String fieldId;
    //表单Id
    private String formId;
    //是否必填
    private String isRequired;
    //属性id
    private String attributeId;
    //用户输入值
    private String userValue;
    //属性类型
    private String attributeType;
    //字段标签
    private String attributeLabel;
    //是否只读
    private String readOnly;
    //表单标签
    private String formLabel;
    //属性 排序号
    private int attrOrder;
    //字段配置值
    private List<String> codeValues ;
    //选中值
    private String code;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * The required flag is a String rather than a boolean; nothing here restricts which strings
     * mean true, so callers must agree on the encoding, and null is kept as given.
     */
    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getUserValue() {
        return userValue;
    }

    public void setUserValue(String userValue) {
        this.userValue = userValue;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public String getAttributeLabel() {
        return attributeLabel;
    }

    public void setAttributeLabel(String attributeLabel) {
        this.attributeLabel = attributeLabel;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public String getFormLabel() {
        return formLabel;
    }

    public void setFormLabel(String formLabel) {
        this.formLabel = formLabel;
    }

    /**
     * A primitive int, so an order that was never set reads as 0 and sorts alongside a real order
     * of 0.
     */
    public int getAttrOrder() {
        return attrOrder;
    }

    public void setAttrOrder(int attrOrder) {
        this.attrOrder = attrOrder;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this entity; it is null until a list is set.
     */
    public List<String> getCodeValues() {
        return codeValues;
    }

    public void setCodeValues(List<String> codeValues) {
        this.codeValues = codeValues;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Null fields print inside quotes, for example fieldId='null'; code is printed before
        // codeValues, which uses the list's own toString.
        return "CustomizingCommonFieldEntity{" +
                "fieldId='" + fieldId + '\'' +
                ", formId='" + formId + '\'' +
                ", isRequired='" + isRequired + '\'' +
                ", attributeId='" + attributeId + '\'' +
                ", userValue='" + userValue + '\'' +
                ", attributeType='" + attributeType + '\'' +
                ", attributeLabel='" + attributeLabel + '\'' +
                ", readOnly='" + readOnly + '\'' +
                ", formLabel='" + formLabel + '\'' +
                ", attrOrder=" + attrOrder +
                ", code='" + code + '\'' +
                ", codeValues=" + codeValues +
                '}';
    }
}
