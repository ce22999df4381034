/*
 * Request body for closing a resource as a deal: the resource and operation ids, the deal amount
 * and a link to the proof of the deal.
 */
package org.zendeto.bsapp.vo.resource;

/**
 * 成交
 */
public class FinishHandVO {

    private String resourceId;              // 资源id

    private String resOperateId;            // 资源操作id

    /**
     * Primitive double, so an unset amount reads as 0.0 and decimal amounts carry binary rounding.
     */
    private double resourceDealAmount;      // 成交金额

    private String resourceCertificateUrl;  // 成交凭证

    public String getResOperateId() {
        return resOperateId;
    }

    public void setResOperateId(String resOperateId) {
        this.resOperateId = resOperateId;
    }

    public double getResourceDealAmount() {
        return resourceDealAmount;
    }

    public void setResourceDealAmount(double resourceDealAmount) {
        this.resourceDealAmount = resourceDealAmount;
    }

    public String getResourceCertificateUrl() {
        return resourceCertificateUrl;
    }

    public void setResourceCertificateUrl(String resourceCertificateUrl) {
        this.resourceCertificateUrl = resourceCertificateUrl;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
