/*
 * Holds the string constants the study screens share: Chinese labels for course type, payment,
 * slide link and coupon kinds, plus sort keys that are column names qualified by a couinf prefix
 * and the asc/desc directions to go with them. AllCourseFragment puts the payment labels into its
 * query map, and CourseIntroductionFragment shows COURSE_FREE_PAY as price text.
 */
package org.zendeto.bsapp.ui.module.study.common;

/**
 * Every member is a public static final String. COURSE_FREE_PAY and COUPON_DISCOUNT_TYPE_FREE hold
 * the same text, so an equality check on the value alone cannot tell which one was meant.
 */
public class StudyConstant {
	
	/**
	 * 课程类型：单节课
	 */
	public static final String COURSE_TYPE_SINGLE = "单节课";
	
	/**
	 * 课程类型：系列课
	 */
	public static final String COURSE_TYPE_MULTI = "系列课";
	
	/**
	 * 课程收费：免费
	 */
	public static final String COURSE_FREE_PAY = "免费";
	
	/**
	 * 课程收费：付费
	 */
	public static final String COURSE_NEED_PAY = "付费";
	
	/**
	 * 课程排序：最新
	 */
	public static final String COURSE_ORDER_BY_NEW = "couinf.create_date";
	
	/**
	 * 课程排序：热度
	 */
	public static final String COURSE_ORDER_BY_HOT = "couinf.course_watch_count";
	
	/**
	 * 课程排序：价格
	 */
	public static final String COURSE_ORDER_BY_PRICE = "couinf.course_pay_amount";
	
	/**
	 * 排序升序
	 */
	public static final String COURSE_ORDER_TYPE_ASC = "asc";
	
	/**
	 * 排序降序
	 */
	public static final String COURSE_ORDER_TYPE_DESC = "desc";
	
	/**
	 * 幻灯链接类型：直播
	 */
	public static final String SLIDE_LINK_TYPE_LIVE = "直播";
	
	/**
	 * 幻灯链接类型：点播
	 */
	public static final String SLIDE_LINK_TYPE_VIDEO = "点播";
	
	/**
	 * 幻灯链接类型：外链接
	 */
	public static final String SLIDE_LINK_TYPE_OUT_LINK = "外连接";
	/**
	 * 优惠类型：直减
	 */
	public static final String COUPON_DISCOUNT_TYPE_AMOUNT = "直减";
	
	/**
	 * 优惠类型：折扣
	 */
	public static final String COUPON_DISCOUNT_TYPE_PERCENT = "折扣";
	
	/**
	 * 优惠类型：免费
	 */
	public static final String COUPON_DISCOUNT_TYPE_FREE = "免费";
	/**
	 * 优惠应用类型：通用
	 */
	public static final String COUPON_ENTITY_TYPE_ALL = "通用";
	/**
	 * 优惠应用类型：课程
	 */
	public static final String COUPON_ENTITY_TYPE_COURSE = "课程";
}
