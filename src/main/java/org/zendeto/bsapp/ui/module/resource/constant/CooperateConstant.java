/*
 * Holds the display labels and numeric status codes for resource matching, plus two lookup maps
 * that a static block fills once and that turn a code into its label. RES_STATUS is for one's own
 * resources and COOPERATE_STATUS is for resources recommended by others.
 */
package org.zendeto.bsapp.ui.module.resource.constant;

import java.util.HashMap;

/**
 * @description: 对接常量
 */
public class CooperateConstant {

    //他人资源推荐给自己的对接状态 完成对接
    public static final String STATUS_COOPERATE_FINISH = "完成对接";

    //已放弃
    public static final String STATUS_COOPERATE_ABANDON = "已放弃";
    //接受对接
    public static final String STATUS_COOPERATE_ACCEPT = "接受对接";
    //对接成功
    public static final String STATUS_COOPERATE_SUCCESS = "对接成功";
    //重新对接
    public static final String STATUS_RECOOPERATE = "重新对接";
    //邀请对接
    public static final String STATUS_INVITE_RECOOPERATE = "邀请对接";
    //已邀请
    public static final String STATUS_INVITED = "已邀请";

    // 状态编号 等待对接
    public static final String NUMBER_WAITING_COOPERATE = "2";
    // 对接完成
    public static final String NUMBER_COOPERATE_SUCCESSFUL = "3";
    // 对接中
    public static final String NUMBER_COOPERATING = "4";
    // 他人资源推送给自己的资源放弃状态值
    public static final String NUMBER_ABANDON = "1";
    //已邀请
    public static final String NUMBER_INVITED = "6";
    //邀请对接
    public static final String INVITE_NUB_INVITED = "1";
    //重新对接
    public static final String INVITE_NUB_UNVITED = "2";


    /**
     * Code-to-label map for one's own resources; code "5" has no NUMBER_ constant, and RES_EXPIRED
     * has no code in this map.
     */
    public static final HashMap<String, String> RES_STATUS = new HashMap<>();
    /**
     * Code-to-label map for resources recommended by others; key "2" means accepted here but
     * waiting in RES_STATUS, so choose the map by who owns the resource.
     */
    public static final HashMap<String, String> COOPERATE_STATUS = new HashMap<>();

    static {
        // 1.给自己添加的资源的对接状态
        RES_STATUS.put("2", "等待对接");
        RES_STATUS.put("3", "对接完成");
        RES_STATUS.put("4", "对接中");
        RES_STATUS.put("5", "已删除");

        // 2.他人资源推荐给自己的对接状态
        COOPERATE_STATUS.put("1", "已放弃");
        COOPERATE_STATUS.put("2", "接受对接");
        COOPERATE_STATUS.put("3", "对接成功");
        COOPERATE_STATUS.put("4", "完成对接");
        COOPERATE_STATUS.put("6", "已邀请");
    }

    // 自己资源状态
    public static final String RES_WAITING_COOPERATE = "等待对接";
    /**
     * These labels equal the RES_STATUS values, so code "3" looks up to RES_COOPERATE_FINISH,
     * which TypeMySupplyStatus compares against.
     */
    public static final String RES_COOPERATE_FINISH = "对接完成";

    public static final String RES_COOPERATING = "对接中";
    public static final String RES_DELETE = "已删除";
    public static final String RES_EXPIRED = "已过期";
}
