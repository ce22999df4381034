/*
 * Collects the string keys under which the app reads and writes values in SharedPreferences, with
 * one public static final String per stored item. A key is only a name: the shape of the value
 * stored under it is set by the code that writes it. Changing a literal makes readers look under a
 * new key, so values already saved under the old one are no longer found. Two constants with the
 * same literal, used on the same preferences file, would share one stored slot. Most literals are
 * snake_case, but CLICKED_SCHOOL_WEEK is camelCase, and existing saved data matches the literal
 * exactly as written.
 */
package org.zendeto.bsapp.constants;

/**
 * SharedPreferences操作的key值
 */
public class SPConstants {
    /**
     * 登录用户信息
     */
    public static final String USER_INFO = "user_info";

    /**
     * 用户token
     */
    public static final String USER_TOKEN = "user_token";

    /**
     * 助手用户登录手机
     */
    public static final String ASSISTANT_PHONE_TOKEN = "assistant_phone_token";

    /**
     * 助手用户登录默认手机标识
     */
    public static final String USER_DEFAULT_PHONE = "user_default_phone";

    /**
     * im token
     */
    public static final String IM_TOKEN = "im_token";

    /**
     * im账号
     */
    public static final String IM_ACCOUNT = "im_account";

    /**
     * 首次登录
     */
    public static final String FIRST_LOGIN = "first_login";

    /**
     * 首次登录并勾选已读
     */
    public static final String FIRST_LOGIN_AND_AGREE = "first_login_and_agree";

    /**
     * 新版本
     */
    public static final String NEW_VERSION = "new_version";

    /**
     * registration id
     */
    public static final String REGISTRATION_ID = "registration_id";

    /**
     * Key for the stored search history. Unlike the constants around it, it has no Javadoc, and
     * the format of what is saved under it depends on the code that writes it.
     */
    public static final String SEARCH_RES_HISTORY = "search_res_history";

    /**
     * 是否为游客登录
     */
    public static final String IS_TOURIST_LOGIN = "is_tourist_login";

    /**
     * 班级页面周选中
     */
    public static final String CLICKED_SCHOOL_WEEK = "clickedSchoolWeek";

    /**
     * 同意课程协议勾选
     */
    public static final String AGREE_COURSE_AGREEMENT = "agree_course_agreement";

    /**
     * IM 通知开关
     */
    public static final String IM_SB_NOTIFY_TOGGLE = "im_sb_notify_toggle";

    /**
     * IM 单聊 阅读协议记录
     */
    public static final String IM_P2P_SHOW_AGREEMENT = "im_p2p_show_agreement";

    /**
     * IM 系统通知管理配置信息
     */
    public static final String IM_STATUS_BAR_NOTIFICATION_CONFIG = "im_status_bar_notification_config";

    /**
     * 记录提示填写海报的日期
     */
    public static final String DATE_TIP_FILL_OUT_POSTER = "date_tip_fill_out_poster";

    /**
     * 记录提示填写上课信息的日期
     */
    public static final String DATE_TIP_FILL_CLASS_INFO = "date_tip_fill_class_info";

    /**
     * 记录显示过的广告
     */
    public static final String RECORD_AD_DATA = "record_ad_data";

    /**
     * 连脉-更多-选择城市列表
     */
    public static final String SELECT_CITY_LIST = "select_city_list";
    /**
     * 连脉-更多-选择产业列表
     */
    public static final String CONNECTION_INDUSTRY_LIST = "connection_industry_list";

    /**
     * 上次通讯录联系人同步日期
     */
    public static final String CONNECTION_SYNC_ADDRESS_BOOK_DATE = "connection_sync_address_book_date";

    /**
     * 广告位信息
     */
    public static final String ADVER_COOPEN_LIST = "adver_coopen_list";

    /**
     * 记录点击我的-+按钮
     */
    public static final String RECORD_CLICK_ADD_BUTTON = "record_click_add_button";

    /**
     * 记录点击编辑用户资料
     */
    public static final String RECORD_MINE_EDIT_USER = "record_mine_edit_user";

    /**
     * 记录点击我的-更多按钮
     */
    public static final String RECORD_MINE_MORE_BUTTON = "record_mine_more_button";

    /**
     * 记录点击我的-加入或开通学会
     */
    public static final String RECORD_MINE_JOIN_GROUP = "record_mine_join_group";

    /**
     * 通知-黑名单提醒记录
     */
    public static final String RECORD_TIP_BLACK_DIALOG = "record_tip_black_dialog";

    /**
     * 阿里云oss token更新时间
     */
    public static final String OSS_TOKEN_UPDATE_TIME = "oss_token_update_time";

    /**
     * 记录显示过的广告列表
     */
    public static final String RECORD_AD_SHOW_LIST = "record_ad_show_list";

    /**
     * 新手引导步骤
     */
    public static final String SHOW_GUIDE_STEP = "show_guide_step";

}
