/*
 * Holds one group member's profile and group role, with read-only getters.
 */
package org.zendeto.bsapp.entity.im;

/**
 * 群成员（team/getTeamMemberList）
 */
public class IMTeamMemberEntity {

    /**
     * The only identifying field; every other field is display data.
     */
    private String contactId; // 用户id
    private String name; // 姓名
    private String iconURL; // 头像
    private String companyName; // 公司
    private String companyPosition; // 职位
    private String industryOne; // 一级行业
    private String industryTwo; // 二级行业
    /**
     * Role arrives as text. Anything other than the exact strings OWNER or ADMIN, including null
     * or other casing, falls to an ordinary member, so comparisons must match exactly.
     */
    private String teamPosition; // 群身份：OWNER 群主，ADMIN 管理员，其他为普通成员

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public String getIndustryTwo() {
        return industryTwo;
    }

    public String getTeamPosition() {
        return teamPosition;
    }
}
