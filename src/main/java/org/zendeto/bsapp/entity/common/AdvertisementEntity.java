/*
 * Holds the data for one advertisement popup as twelve private fields with matching accessors,
 * plus a toString that prints every field. All fields except frequency and isNotShowNext are
 * Strings, with no parsing or checks. A new instance therefore has ten null references, a
 * frequency of 0 and isNotShowNext set to false. Day values such as recordFirstDay and lastShowDay
 * are kept as text, so any date comparison happens in the calling code.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 广告弹框实体类
 */
public class AdvertisementEntity {

    private String advertiseName;
    private String advertisePic;
    private String advertiseEntityType;
    private String advertiseLinkUrl;
    private String advertiseEntityTypeId;
    private String advertisePage;
    /**
     * isMultiple is a String rather than a boolean, so its getter is getIsMultiple and its bean
     * property keeps the is prefix.
     */
    private String isMultiple;
    /**
     * This is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int frequency;
    private String advertisePopupsId;
    /**
     * Because the field is boolean, its accessors are isNotShowNext and setNotShowNext. Under
     * JavaBeans rules these name the property notShowNext, not isNotShowNext, and bean-based
     * mapping sees that name.
     */
    private boolean isNotShowNext;
    private String recordFirstDay;
    private String lastShowDay;

    public String getLastShowDay() {
        return lastShowDay;
    }

    public void setLastShowDay(String lastShowDay) {
        this.lastShowDay = lastShowDay;
    }

    public String getAdvertisePopupsId() {
        return advertisePopupsId;
    }

    public void setAdvertisePopupsId(String advertisePopupsId) {
        this.advertisePopupsId = advertisePopupsId;
    }

    public String getRecordFirstDay() {
        return recordFirstDay;
    }

    public void setRecordFirstDay(String recordFirstDay) {
        this.recordFirstDay = recordFirstDay;
    }

    public boolean isNotShowNext() {
        return isNotShowNext;
    }

    public void setNotShowNext(boolean notShowNext) {
        isNotShowNext = notShowNext;
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public String getAdvertisePic() {
        return advertisePic;
    }

    public void setAdvertisePic(String advertisePic) {
        this.advertisePic = advertisePic;
    }

    public String getAdvertiseEntityType() {
        return advertiseEntityType;
    }

    public void setAdvertiseEntityType(String advertiseEntityType) {
        this.advertiseEntityType = advertiseEntityType;
    }

    public String getAdvertiseLinkUrl() {
        return advertiseLinkUrl;
    }

    public void setAdvertiseLinkUrl(String advertiseLinkUrl) {
        this.advertiseLinkUrl = advertiseLinkUrl;
    }

    public String getAdvertiseEntityTypeId() {
        return advertiseEntityTypeId;
    }

    public void setAdvertiseEntityTypeId(String advertiseEntityTypeId) {
        this.advertiseEntityTypeId = advertiseEntityTypeId;
    }

    public String getAdvertisePage() {
        return advertisePage;
    }

    public void setAdvertisePage(String advertisePage) {
        this.advertisePage = advertisePage;
    }

    public String getIsMultiple() {
        return isMultiple;
    }

    public void setIsMultiple(String isMultiple) {
        this.isMultiple = isMultiple;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        // The output starts with advertisePopupsId and then lists the other eleven fields. String
        // values are wrapped in single quotes, so a null one prints as 'null'. frequency and
        // isNotShowNext print without quotes, for example frequency=3, isNotShowNext=false.
        return "AdvertisementEntity{" + "advertisePopupsId='" + advertisePopupsId + '\'' +
                ", advertiseName='" + advertiseName + '\'' +
                ", advertisePic='" + advertisePic + '\'' +
                ", advertiseEntityType='" + advertiseEntityType + '\'' +
                ", advertiseLinkUrl='" + advertiseLinkUrl + '\'' +
                ", advertiseEntityTypeId='" + advertiseEntityTypeId + '\'' +
                ", advertisePage='" + advertisePage + '\'' +
                ", isMultiple='" + isMultiple + '\'' +
                ", frequency=" + frequency +
                ", isNotShowNext=" + isNotShowNext +
                ", recordFirstDay='" + recordFirstDay + '\'' +
                ", lastShowDay='" + lastShowDay + '\'' +
                '}';
    }
}
