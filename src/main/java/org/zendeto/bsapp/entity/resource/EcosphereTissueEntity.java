/*
 * Holds five String fields, each reached through a getter and a setter that store and return the
 * value unchanged.
 */
package org.zendeto.bsapp.entity.resource;

/**
 *生态圈组织entity
 */
public class EcosphereTissueEntity {

    //生态圈ID
    private String tissueCircleId;

    //生态圈logo
    private String tissueLogo;

    //生态圈名称
    private String tissueName;

    //生态圈类型
    private String tissueType;

    //生态圈状态
    private String tissueStatus;


    /**
     * All five fields stay null until set. No setter checks its argument, so null or empty values
     * pass straight through.
     */
    public String getTissueCircleId() {
        return tissueCircleId;
    }

    public void setTissueCircleId(String tissueCircleId) {
        this.tissueCircleId = tissueCircleId;
    }

    public String getTissueLogo() {
        return tissueLogo;
    }

    public void setTissueLogo(String tissueLogo) {
        this.tissueLogo = tissueLogo;
    }

    public String getTissueName() {
        return tissueName;
    }

    public void setTissueName(String tissueName) {
        this.tissueName = tissueName;
    }

    public String getTissueType() {
        return tissueType;
    }

    public void setTissueType(String tissueType) {
        this.tissueType = tissueType;
    }

    /**
     * Status and type are free-form Strings that are never parsed. The class defines no toString,
     * equals or hashCode, so Object's identity-based versions apply.
     */
    public String getTissueStatus() {
        return tissueStatus;
    }

    public void setTissueStatus(String tissueStatus) {
        this.tissueStatus = tissueStatus;
    }
}
