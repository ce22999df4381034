/*
 * Collects a membership application for a group: the group and contact ids, the applicant's
 * contact and company details, a referrer's phone and a fee. Only name has a getter; the other
 * fields can be set but this class offers no way to read them back.
 */
package org.zendeto.bsapp.vo.dicovery;

/**
 * 入会申请
 */
public class ApplyGroupVO {

    private String groupId;
    private String contactId;
    private String name;
    private String phone;
    private String email;
    private String companyName;
    private String industry;
    private String memberPhone; // 推荐人电话
    /**
     * The fee is a String, so no numeric range or format is checked; whatever text the caller
     * passes is stored as is.
     */
    private String fee;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
