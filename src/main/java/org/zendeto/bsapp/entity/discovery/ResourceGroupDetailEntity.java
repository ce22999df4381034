/*
 * Detail of one resource group: name, cover, notice, remark, homepage design content, total deal
 * amount and membership expiry. It is Serializable so it can be passed whole. Only the name and
 * the design content can be changed after loading.
 */
package org.zendeto.bsapp.entity.discovery;

import java.io.Serializable;

/**
 * 资源组详情
 */
public class ResourceGroupDetailEntity implements Serializable {

    private String name;
    private String coverUrl;
    private String notice; // 公告
    private String remark;
    private String designUrl; // 主页设计内容
    private double amout; // 成员累计成交额
    /**
     * Left as the server's text, with no date parsing here.
     */
    private String memberExpirationTime; // 会员到期时间

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getNotice() {
        return notice;
    }

    public String getRemark() {
        return remark;
    }

    public String getDesignUrl() {
        return designUrl;
    }

    public void setDesignUrl(String designUrl) {
        this.designUrl = designUrl;
    }

    public double getAmout() {
        return amout;
    }

    public String getMemberExpirationTime() {
        return memberExpirationTime;
    }
}
