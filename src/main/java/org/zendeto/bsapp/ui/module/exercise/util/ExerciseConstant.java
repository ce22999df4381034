/*
 * Holds the fixed strings and lookup tables for the activity screens: activity kinds, attendance
 * states and the three dynamic form field kinds. A field kind string such as SELECT is mapped by
 * DYNAMTIC_TYPE to an item type number (3). DYNAMTIC_LAYOUT then maps that number to the row
 * layout to inflate.
 */
package org.zendeto.bsapp.ui.module.exercise.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.zendeto.bsapp.R;

/**
 * 双商互动常量数据
 */
public class ExerciseConstant {

    // 活动类型
    public static final String ACTIVITY_ERP_BOSUM = "博商活动";
    public static final String ACTIVITY_ERP_CLASSMATE = "同学会活动";

    // 动态表单标签
    public static final String LABEL = "LABEL";
    // 动态表单输入框
    public static final String INPUT = "INPUT";
    // 动态表单选择项
    public static final String SELECT = "SELECT";

    // 双商互动参会状态
    public static final String UNPAY = "未付款";
    public static final String PAIED = "已付款";
    public static final String UNSIGN_UP = "未报名";
    public static final String REFUND = "已退费";

    // 动态表单条目类型
    public static final int EXERCISE_SIGN_TEXTVIEW = 1;
    public static final int EXERCISE_SIGN_EDITTEXT = 2;
    public static final int EXERCISE_SIGN_SINGLE_PICK = 3;

    // 动态表单key
    public static final HashMap<String, Integer> DYNAMTIC_TYPE = new HashMap<>();

    static {
        DYNAMTIC_TYPE.put(LABEL, EXERCISE_SIGN_TEXTVIEW);
        DYNAMTIC_TYPE.put(INPUT, EXERCISE_SIGN_EDITTEXT);
        DYNAMTIC_TYPE.put(SELECT, EXERCISE_SIGN_SINGLE_PICK);
    }

    // 动态表单 Layout
    public static final LinkedHashMap<Integer, Integer> DYNAMTIC_LAYOUT = new LinkedHashMap<>();

    static {
        DYNAMTIC_LAYOUT.put(EXERCISE_SIGN_TEXTVIEW, R.layout.item_exercise_sign_textview);
        DYNAMTIC_LAYOUT.put(EXERCISE_SIGN_EDITTEXT, R.layout.item_exercise_sign_edittext);
        // SELECT rows reuse the text view layout, so types 1 and 3 share one layout while keeping
        // distinct type numbers. The LinkedHashMap keeps insertion order 1, 2, 3.
        DYNAMTIC_LAYOUT.put(EXERCISE_SIGN_SINGLE_PICK, R.layout.item_exercise_sign_textview);
    }
}
