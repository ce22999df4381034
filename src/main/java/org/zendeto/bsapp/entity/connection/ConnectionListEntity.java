/*
 * Holds an address-book contact result with two counts and a list. conditionTotal and total are
 * separate ints, and list carries the contacts as nested ConnectionEntity objects. The outer
 * accessors store and return the list reference itself, so a caller that modifies the returned
 * list changes this object's contents. Nothing ties the counts to the list size. Both counts
 * default to 0 and list stays null until it is set, so a null list can appear alongside a nonzero
 * count.
 */
package org.zendeto.bsapp.entity.connection;

import java.util.List;

/**
 * 更多-通讯录联系人表单
 */
public class ConnectionListEntity {
    /**
     * 条件筛选总数
     */
    private int conditionTotal;
    /**
     * 总数
     */
    private int total;
    /**
     * 通讯录联系人list
     */
    private List<ConnectionEntity> list;

    /**
     * This count is read and written independently of total and of list, and no setter checks one
     * against another. For example, conditionTotal 5, total 40 and a list of 10 entries can all
     * coexist.
     */
    public int getConditionTotal() {
        return conditionTotal;
    }

    public void setConditionTotal(int conditionTotal) {
        this.conditionTotal = conditionTotal;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ConnectionEntity> getList() {
        return list;
    }

    public void setList(List<ConnectionEntity> list) {
        this.list = list;
    }

    /**
     * This is a static nested class, so entries are created on their own, without an enclosing
     * ConnectionListEntity instance. Its ten fields are nine Strings and one List of Strings, all
     * left null until set.
     */
    public static class ConnectionEntity {
        /**
         * 通讯录联系人id
         */
        private String addressBookId;

        /**
         * 联系人名字
         */
        private String linkmanName;

        /**
         * 联系人电话
         */
        private String linkmanPhone;

        /**
         * 公司名称
         */
        private String linkmanCompany;

        /**
         * 联系人职位
         */
        private String linkmanPosition;

        /**
         * 联系人id
         */
        private String linkmanId;

        /**
         * 一级行业
         */
        private String industryOne;

        /**
         * 二级行业
         */
        private String industryTwo;

        /**
         * 联系人头像
         */
        private String linkmanIcon;

        /**
         * 介绍人列表
         */
        private List<String> introducePerosonList;

        public String getAddressBookId() {
            return addressBookId;
        }

        public void setAddressBookId(String addressBookId) {
            this.addressBookId = addressBookId;
        }

        public String getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(String linkmanName) {
            this.linkmanName = linkmanName;
        }

        public String getLinkmanPhone() {
            return linkmanPhone;
        }

        public void setLinkmanPhone(String linkmanPhone) {
            this.linkmanPhone = linkmanPhone;
        }

        public String getLinkmanCompany() {
            return linkmanCompany;
        }

        public void setLinkmanCompany(String linkmanCompany) {
            this.linkmanCompany = linkmanCompany;
        }

        public String getLinkmanPosition() {
            return linkmanPosition;
        }

        public void setLinkmanPosition(String linkmanPosition) {
            this.linkmanPosition = linkmanPosition;
        }

        public String getLinkmanId() {
            return linkmanId;
        }

        public void setLinkmanId(String linkmanId) {
            this.linkmanId = linkmanId;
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

        public String getLinkmanIcon() {
            return linkmanIcon;
        }

        public void setLinkmanIcon(String linkmanIcon) {
            this.linkmanIcon = linkmanIcon;
        }

        /**
         * Returns the stored list reference, which may be null. The bean property name is derived
         * from this accessor as written, introducePerosonList, so renaming the accessor changes
         * the property.
         */
        public List<String> getIntroducePerosonList() {
            return introducePerosonList;
        }

        public void setIntroducePerosonList(List<String> introducePerosonList) {
            this.introducePerosonList = introducePerosonList;
        }
    }
}
