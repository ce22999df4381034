package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 * 集合搜索：人脉能量（资源）
 */
public class MultipleSearchAbilityEntity implements Serializable {

    private String id;
    private String detail;
    private String picUrl; // 图片，逗号分隔
    private String province;
    private String city;
    private String endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
