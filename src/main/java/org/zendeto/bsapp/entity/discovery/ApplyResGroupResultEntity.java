/*
 * Read-only details of a membership application, including fee information. toString builds a new
 * Gson on every call and serializes all fields to JSON. Logging an instance therefore prints phone
 * numbers and email too.
 */
package org.zendeto.bsapp.entity.discovery;

import com.google.gson.Gson;

/**
 * 入会申请详情/缴费信息
 */
public class ApplyResGroupResultEntity {

    private String applyId;
    private String applyCode; // 申请单号
    private String companyName;
    private String contactName;
    private String industry;
    private String groupName;
    private String phone;
    private String referrerPhone; // 推荐人电话
    private String email;
    /**
     * Amounts are doubles, so unformatted sums can show binary rounding. For example, 0.1 plus 0.2
     * prints as 0.30000000000000004.
     */
    private double fee; // 待缴费用
    private double membershipFee; // 已缴会费
    /**
     * Left as the server's text, with no date parsing here.
     */
    private String payTime;
    /**
     * 以 JSON 形式输出，便于日志查看
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getIndustry() {
        return industry;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPhone() {
        return phone;
    }

    public String getReferrerPhone() {
        return referrerPhone;
    }

    public String getEmail() {
        return email;
    }

    public double getFee() {
        return fee;
    }

    public double getMembershipFee() {
        return membershipFee;
    }

    public String getPayTime() {
        return payTime;
    }
}
