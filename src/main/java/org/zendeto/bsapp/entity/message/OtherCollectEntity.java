/*
 * Holds one notice that someone collected the user's resource: the collector's id, name and
 * avatar, plus the resource's id, text, pictures and date, all read-only.
 */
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
    /**
     * The getter returns this list directly, which may be null.
     */
    private List<String> resourcePicUrlList;
    private String createDate;

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

    public List<String> getResourcePicUrlList() {
        return resourcePicUrlList;
    }

    public String getCreateDate() {
        return createDate;
    }
}
