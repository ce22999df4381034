/*
 * Request body for giving up follow-up on a resource. It identifies the resource and the operation
 * record, names the contacts handing over and receiving, and carries a self flag and a reason, all
 * as unchecked strings.
 */
package org.zendeto.bsapp.vo.resource;

/**
 * 放弃跟进
 */
public class AbandonHandVO {

    private String resourceId;          // 资源id

    private String resOperateId;        // 资源操作id

    /**
     * Nothing here requires the to and from contact ids to differ or to be set together.
     */
    private String toContactId;

    private String fromContactId;
    
    /**
     * Flag is text, so "0" and "1" are compared as strings by whatever reads it.
     */
    private String isSelf;              // 是否放弃自己：0：否，1；是
    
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

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getToContactId() {
        return toContactId;
    }

    public void setToContactId(String toContactId) {
        this.toContactId = toContactId;
    }

    public String getFromContactId() {
        return fromContactId;
    }

    public void setFromContactId(String fromContactId) {
        this.fromContactId = fromContactId;
    }

    public String getResGiveUpReason() {
        return resGiveUpReason;
    }

    public void setResGiveUpReason(String resGiveUpReason) {
        this.resGiveUpReason = resGiveUpReason;
    }
}
