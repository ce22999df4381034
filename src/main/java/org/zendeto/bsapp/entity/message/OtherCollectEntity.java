package org.zendeto.bsapp.entity.message;

import java.util.List;

/**
 * 收藏了我的资源
 */
public class OtherCollectEntity {

    private String contactId;
    private String name;
    private String iconURL;
    private String resourceId;
    private String resourceDesc;
    private List<String> resourcePicUrlList;
    private String createDate;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

    public void setResourceDesc(String resourceDesc) {
        this.resourceDesc = resourceDesc;
    }

    public List<String> getResourcePicUrlList() {
        return resourcePicUrlList;
    }

    public void setResourcePicUrlList(List<String> resourcePicUrlList) {
        this.resourcePicUrlList = resourcePicUrlList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
