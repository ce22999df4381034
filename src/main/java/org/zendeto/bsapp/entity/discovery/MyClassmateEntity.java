/*
 * One classmate in a contact list, with profile, company and location fields. Its text form is
 * also the key the list groups and indexes by. Anyone with a class position falls under one fixed
 * label, and everyone else under a letter taken from the name's pinyin. It is Serializable, so an
 * entry can be passed between screens.
 */
package org.zendeto.bsapp.entity.discovery;

import java.io.Serializable;

import org.zendeto.bsapp.util.PinyinUtils;

/**
 * 我的同学
 */
public class MyClassmateEntity implements Serializable {

    private String contactId;
    private String name;
    private String headURL;
    private String mobile;
    private String companyName;
    private String position;
    private String gradePosition; // 班级职务
    private String industryLevel1;
    private String industryLevel2;
    private String address;
    /**
     * Coordinates are strings and must be parsed to numbers before use. An empty value fails that
     * parse.
     */
    private String companyLat; // 公司纬度
    private String companyLon; // 公司经度

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getHeadURL() {
        return headURL;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPosition() {
        return position;
    }

    public String getGradePosition() {
        return gradePosition;
    }

    public String getIndustryLevel1() {
        return industryLevel1;
    }

    public String getIndustryLevel2() {
        return industryLevel2;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyLat() {
        return companyLat;
    }

    public String getCompanyLon() {
        return companyLon;
    }

    /**
     * 分组标题（排序、TitleItemDecoration 和侧边栏都读它）：有班级职务的在“班务”组，其余是姓名拼音的首字母，不是字母时为 "#"
     */
    @Override
    public String toString() {
        // Checked first, so a class officer gets the fixed label even if their name would sort
        // elsewhere. An empty string counts as no position.
        if (gradePosition != null && !gradePosition.isEmpty()) {
            return "班务";
        }
        // A null name is treated as empty. Upper-casing lets lowercase pinyin fall in A to Z. For
        // example, if getPingYin returns "zhangsan" the key is Z, and if it returns "" or "3abc"
        // the key is #.
        String pinyin = PinyinUtils.getPingYin(name == null ? "" : name).toUpperCase();
        return !pinyin.isEmpty() && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z' ? pinyin.substring(0, 1) : "#";
    }
}
