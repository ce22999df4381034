/*
 * Groups the discovery module's constants: string type tags for scanned codes, integer codes for
 * group kinds, and Chinese labels for discovery entries.
 */
package org.zendeto.bsapp.ui.module.dicovery.util;

/**
 * 发现的常量
 *
 */
public class DiscoveryConstant {

    /**
     * Scan type tags are short camelCase strings, and each of the six differs from the rest.
     */
    public static final String TYPE_SCAN_BOOK = "book";// 扫描图书
    public static final String TYPE_SCAN_CONTACT_POSTER = "contactPoster";// 扫描电话条
    public static final String TYPE_SCAN_ACTIVITY_SHARE = "actShare";// 扫描活动分享
    /**
     * "actSignIn" and "lbqActivitySignIn" are two separate activity sign-in tags, for the
     * core-resource case and the ERP grouping case.
     */
    public static final String TYPE_SCAN_ACTIVITY_RES_SIGN = "actSignIn";// 扫描活动核心资源签到
    public static final String TYPE_SCAN_ACTIVITY_ERP_SIGN = "lbqActivitySignIn";// 扫描活动ERP分群签到
    public static final String TYPE_SCAN_COURSE_SIGN = "courseSignIn";// 扫描课程签到

    /**
     * Group kinds run as consecutive integers from 1 to 6, and no two share a value.
     */
    public static final int TYPE_STUDENT_CLUB = 1; // 同学会
    public static final int TYPE_CLUB = 2; // 俱乐部
    public static final int TYPE_RES_GROUP = 3; // 资源汇
    public static final int TYPE_GRADE = 4; // 班级
    public static final int TYPE_TOWN = 5; // 区镇
    public static final int TYPE_ECOSPHERE_GROUP = 6; // 生态圈

    /**
     * Chinese display labels, one per entry; they are separate from the integer codes above and
     * nothing here links the two.
     */
    public static final String ACTIVITY = "活动";
    public static final String CLUB = "俱乐部";
    public static final String COURSE_EVALUTE = "课程评价";
    public static final String COURSE_INTRO = "课程简章";
    public static final String COURSE_WORK = "课程作业";
    public static final String ECOSPHERE = "生态圈";
    /**
     * EXAM holds "课程测评", a course assessment, which differs from COURSE_EVALUTE's "课程评价".
     */
    public static final String EXAM = "课程测评";
    public static final String HUNDRED_GROUP = "百人汇";
    public static final String INTEGRAL_SHOP = "积分商城";
    public static final String LINE_COURSE = "在线学习";
    public static final String MY_GRADE = "我的班级";
    public static final String NEARBY_COMPANY = "附近的企业";
    public static final String NEARBY_STUDENT = "附近的同学";
    public static final String OFFLINE_TASTE_COURSE = "线下体验课";
    public static final String RESOURCE_GROUP = "资源汇";
    public static final String SHOP = "博商商城";
    public static final String STUDENT_CLUB = "同学会";
    public static final String TOWN = "区镇";
}
