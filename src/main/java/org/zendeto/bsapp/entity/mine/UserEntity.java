/*
 * Holds one user's profile, and per the note above the same class serves the current user, a
 * personal page and a name card. It is Serializable, and each nested membership class is too, so a
 * user can be written out whole with its grade, group, club, student club and town lists. Editable
 * profile fields have setters, while ids, bossPhoneToken, scores, visit count, share addresses and
 * membership lists have getters only. GradeVO and GroupVO carry a few setters, so single list
 * entries can be changed in place without replacing the list.
 */
package org.zendeto.bsapp.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息实体（当前登录人、个人主页、名片共用）
 */
public class UserEntity implements Serializable {

    /**
     * No setter, so the id stays as loaded and no other setter touches it.
     */
    private String contactId; // 联系人id
    private String name; // 姓名
    private String phone; // 手机号
    /**
     * Unlike bossPhoneToken, this token has a setter, so it can be replaced in place while the
     * rest of the profile stays as it is.
     */
    private String phoneToken; // 通信令牌
    /**
     * Getter only. It is never copied from or into phoneToken here, so both tokens sit side by
     * side.
     */
    private String bossPhoneToken; // 助理账号对应老板的通信令牌
    /**
     * Kept separate from contactId, with no setter.
     */
    private String accountId; // IM账号
    private String iconURL; // 头像
    private String sex; // 性别
    private String contactType; // 联系人类型（学员等）
    private String authenticationStatus; // 企业认证状态
    /**
     * A Y/N string, not a boolean. Any other value, null included, matches neither, so compare
     * exact strings.
     */
    private String isAttention; // 是否已关注 Y/N
    private String companyName; // 公司名称
    private String companyPosition; // 职位
    private String companyPhone; // 公司电话
    private String companyWebsite; // 公司网址
    private String email; // 邮箱
    private String industryOne; // 行业一级
    private String industryTwo; // 行业二级
    private String provideResources; // 提供资源
    private String introduction; // 个人简介
    private String province; // 省
    private String city; // 市
    private String district; // 区
    private String address; // 详细地址
    /**
     * Primitive doubles default to 0, so a missing location reads as 0,0 rather than null; check
     * for that before using the coordinates.
     */
    private double companyLat; // 公司纬度
    private double companyLon; // 公司经度
    /**
     * The background image and text placement are plain strings; fontPlace has no fixed set of
     * values in this class.
     */
    private String homePageUrl; // 海报背景图
    private String fontPlace; // 海报文字位置
    private String mainProductUrl; // 产品橱窗图片
    private String mainProductDesc; // 产品描述
    /**
     * setProductList stores the caller's list reference without copying it, and the getter returns
     * that same list, so edits through either reach both.
     */
    private List<String> productList; // 产品图片
    /**
     * A getter-only primitive int, so it reads 0 when absent.
     */
    private int productVisitQuantity; // 产品橱窗访问量
    /**
     * The score fields are doubles with getters only; like the coordinates they read 0 when
     * absent, so a real 0 cannot be told apart from a missing value.
     */
    private double credit; // 诚信度
    private double contribute; // 贡献值
    private double exp; // 经验值
    private double userPoint; // 积分
    /**
     * Both addresses are read-only here, and nothing in the class builds them from contactId.
     */
    private String shareUrl; // 个人主页分享地址
    private String contactQrUrl; // 名片二维码地址
    /**
     * The membership lists have getters only and may be null when absent; their entries are the
     * nested classes below.
     */
    private List<GradeVO> gradeList; // 所在班级
    private List<GroupVO> groupList; // 所在分组
    private List<ClubVO> clubList; // 所在俱乐部
    private List<StudentClubVO> studentClubList; // 所在学员会
    private List<TownVO> townList; // 所在小镇

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters in this class assign directly with no validation, so null or empty values are stored
     * as given.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneToken() {
        return phoneToken;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }

    public String getBossPhoneToken() {
        return bossPhoneToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getContactType() {
        return contactType;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public void setIndustryOne(String industryOne) {
        this.industryOne = industryOne;
    }

    public String getIndustryTwo() {
        return industryTwo;
    }

    public void setIndustryTwo(String industryTwo) {
        this.industryTwo = industryTwo;
    }

    public String getProvideResources() {
        return provideResources;
    }

    public void setProvideResources(String provideResources) {
        this.provideResources = provideResources;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCompanyLat() {
        return companyLat;
    }

    /**
     * Takes any double with no range check, so values outside -90 to 90 are kept.
     */
    public void setCompanyLat(double companyLat) {
        this.companyLat = companyLat;
    }

    public double getCompanyLon() {
        return companyLon;
    }

    /**
     * No range check here either, so longitudes outside -180 to 180 are kept.
     */
    public void setCompanyLon(double companyLon) {
        this.companyLon = companyLon;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public String getFontPlace() {
        return fontPlace;
    }

    public void setFontPlace(String fontPlace) {
        this.fontPlace = fontPlace;
    }

    public String getMainProductUrl() {
        return mainProductUrl;
    }

    public void setMainProductUrl(String mainProductUrl) {
        this.mainProductUrl = mainProductUrl;
    }

    public String getMainProductDesc() {
        return mainProductDesc;
    }

    public void setMainProductDesc(String mainProductDesc) {
        this.mainProductDesc = mainProductDesc;
    }

    public List<String> getProductList() {
        return productList;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public int getProductVisitQuantity() {
        return productVisitQuantity;
    }

    public double getCredit() {
        return credit;
    }

    public double getContribute() {
        return contribute;
    }

    public double getExp() {
        return exp;
    }

    public double getUserPoint() {
        return userPoint;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getContactQrUrl() {
        return contactQrUrl;
    }

    public List<GradeVO> getGradeList() {
        return gradeList;
    }

    public List<GroupVO> getGroupList() {
        return groupList;
    }

    public List<ClubVO> getClubList() {
        return clubList;
    }

    public List<StudentClubVO> getStudentClubList() {
        return studentClubList;
    }

    public List<TownVO> getTownList() {
        return townList;
    }

    /**
     * 班级
     */
    public static class GradeVO implements Serializable {

        /**
         * Serializable like the outer class, so writing out a user with a non-empty gradeList does
         * not fail on its entries.
         */
        private String gradeId; // 班级id
        private String gradeName; // 班级名称
        /**
         * A Y/N string. setHasFillInf lets one grade entry be marked without replacing the list.
         */
        private String hasFillInf; // 是否已填写报名信息 Y/N

        public String getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getHasFillInf() {
            return hasFillInf;
        }

        public void setHasFillInf(String hasFillInf) {
            this.hasFillInf = hasFillInf;
        }
    }

    /**
     * 分组
     */
    public static class GroupVO implements Serializable {

        private String groupId; // 分组id
        private String groupName; // 分组名称
        /**
         * Free text; no group types are defined here.
         */
        private String type; // 分组类型
        /**
         * These repeat the outer user's industry pair but are stored per group and set separately,
         * and the two are never synced here.
         */
        private String industryOne; // 行业一级
        private String industryTwo; // 行业二级

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getType() {
            return type;
        }

        public String getIndustryOne() {
            return industryOne;
        }

        public void setIndustryOne(String industryOne) {
            this.industryOne = industryOne;
        }

        public String getIndustryTwo() {
            return industryTwo;
        }

        public void setIndustryTwo(String industryTwo) {
            this.industryTwo = industryTwo;
        }
    }

    /**
     * 俱乐部
     */
    public static class ClubVO implements Serializable {

        /**
         * A read-only id and name pair, Serializable for the same reason as GradeVO.
         */
        private String clubId; // 俱乐部id
        private String clubName; // 俱乐部名称

        public String getClubId() {
            return clubId;
        }

        public String getClubName() {
            return clubName;
        }
    }

    /**
     * 学员会
     */
    public static class StudentClubVO implements Serializable {

        /**
         * The same read-only id and name shape as ClubVO.
         */
        private String studentClubId; // 学员会id
        private String studentClubName; // 学员会名称

        public String getStudentClubId() {
            return studentClubId;
        }

        public String getStudentClubName() {
            return studentClubName;
        }
    }

    /**
     * 小镇
     */
    public static class TownVO implements Serializable {

        /**
         * The same read-only id and name shape as ClubVO, as a separate type for townList.
         */
        private String townId; // 小镇id
        private String townName; // 小镇名称

        public String getTownId() {
            return townId;
        }

        public String getTownName() {
            return townName;
        }
    }
}
