package org.zendeto.bsapp.vo.resource;

/**
 * 邀请放弃资源
 */
public class InviteAbandonVO {

    private String resourceId;
    private String resOperateId;
    private String resGiveUpReason;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResOperateId() {
        return resOperateId;
    }

    public void setResOperateId(String resOperateId) {
        this.resOperateId = resOperateId;
    }

    public String getResGiveUpReason() {
        return resGiveUpReason;
    }

    public void setResGiveUpReason(String resGiveUpReason) {
        this.resGiveUpReason = resGiveUpReason;
    }
}
