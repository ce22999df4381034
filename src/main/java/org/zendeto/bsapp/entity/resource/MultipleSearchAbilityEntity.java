/*
 * Holds one resource hit from the combined search, read-only and Serializable.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 * 集合搜索：人脉能量（资源）
 */
public class MultipleSearchAbilityEntity implements Serializable {

    private String id;
    private String detail;
    /**
     * Several URLs share one string. Callers must split on commas to get single URLs, since this
     * class does no splitting.
     */
    private String picUrl; // 图片，逗号分隔
    private String province;
    private String city;
    /**
     * The end date is raw text and is not parsed here.
     */
    private String endDate;

    public String getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getEndDate() {
        return endDate;
    }
}
