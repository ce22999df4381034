/*
 * Carries the fields needed to publish a resource: group id, phone, keywords, description, city,
 * province, an expiry date and picture URLs. Values are stored as given; the date stays a string,
 * so no format is enforced.
 */
package org.zendeto.bsapp.vo.resource;

import java.util.List;

public class PublishResourceVO {

    private String groupId;
    private String resourcePhone;//资源电话
    private String resourceKeywords;//资源关键词
    private String resourceDesc;//资源描述
    private String cityName;//城市名称
    private String provinceName;//省份名称
    private String resourceEndDate;//资源过期日期
    /**
     * Stored by reference, so the caller's list and this object share later changes.
     */
    private List<String> resourcePicUrlList;//资源图片地址

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getResourcePhone() {
        return resourcePhone;
    }

    public void setResourcePhone(String resourcePhone) {
        this.resourcePhone = resourcePhone;
    }

    public String getResourceKeywords() {
        return resourceKeywords;
    }

    public void setResourceKeywords(String resourceKeywords) {
        this.resourceKeywords = resourceKeywords;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

    public void setResourceDesc(String resourceDesc) {
        this.resourceDesc = resourceDesc;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getResourceEndDate() {
        return resourceEndDate;
    }

    public void setResourceEndDate(String resourceEndDate) {
        this.resourceEndDate = resourceEndDate;
    }

    public List<String> getResourcePicUrlList() {
        return resourcePicUrlList;
    }

    public void setResourcePicUrlList(List<String> resourcePicUrlList) {
        this.resourcePicUrlList = resourcePicUrlList;
    }

    /**
     * The text leaves out groupId and resourcePhone and lists fields in a different order from
     * their declaration, so log output will not show which group or phone was used.
     */
    @Override
    public String toString() {
        return "PublishResourceVO{" +
                "resourceDesc='" + resourceDesc + '\'' +
                ", cityName='" + cityName + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", resourceEndDate='" + resourceEndDate + '\'' +
                ", resourcePicUrlList=" + resourcePicUrlList +
                ", resourceKeywords='" + resourceKeywords + '\'' +
                '}';
    }
}
