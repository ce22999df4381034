/*
 * Names a resource, a resource operation id and the reason text for giving that resource up. All
 * three are Strings, and each is set only through its setter.
 */
package org.zendeto.bsapp.vo.resource;

/**
 * 邀请放弃资源
 */
public class InviteAbandonVO {

    private String resourceId;
    private String resOperateId;
    private String resGiveUpReason;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResOperateId(String resOperateId) {
        this.resOperateId = resOperateId;
    }

    public void setResGiveUpReason(String resGiveUpReason) {
        this.resGiveUpReason = resGiveUpReason;
    }
}
