/*
 * Maps each dynamic form field type string to a view-type code, and each code to a row layout
 * resource, so a field's type picks its layout in two lookups. Several type strings share one
 * code: the five single-line inputs all use APPLY_EDITTEXT. Several codes share the text-view
 * layout. Both maps are filled once, in static blocks, when the class loads.
 */
package org.zendeto.bsapp.ui.adapter.common;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.zendeto.bsapp.R;

/**
 * @desc 动态字段常量
 */

public class DynamicFieldConstant {

    /** 控件类型返回的item选中的代码 */
    public static final int APPLY_TEXTVIEW = 0;
    /**
     * Each string names a field type as returned by DynamicFieldItem.getType() and matched in the
     * adapters' switch statements; it sits below the int code it maps to.
     */
    public static final String LABEL = "LABEL";
    public static final int APPLY_IMG = 1;
    public static final String APPENDIX = "APPENDIX";
    public static final int APPLY_EDITTEXT = 2;
    public static final String INPUT = "INPUT";
    public static final String NUMBER = "NUMBER";
    public static final String PHONE = "PHONE";
    public static final String EMAIL = "EMAIL";
    public static final String MONEY = "MONEY";
    public static final int APPLY_EDITTEXT_NEWLINE = 3;
    public static final String TEXTAREA = "TEXTAREA";
    public static final int APPLY_CHOOSE_USER = 4;
    public static final String USER = "USER";
    public static final int APPLY_CHOOSE_DEPT = 5;
    public static final String DEPT = "DEPT";
    public static final int APPLY_DATE_PICK = 6;
    public static final String DATE = "DATE";
    public static final String DATETIME = "DATETIME";
    public static final int APPLY_SINGLE_PICK = 7;
    public static final String RADIO = "RADIO";
    public static final String SELECT = "SELECT";
    public static final int APPLY_MULTI_PICK = 8;
    public static final String CHECKBOX = "CHECKBOX";
    public static final String SECONDSELECT = "SECONDSELECT";
    public static final String THIRDSELECT = "THIRDSELECT";

    /** 控件类型与返回代码的对应关系 */
    public static final HashMap<String, Integer> DYNAMTIC_TYPE = new HashMap();

    static {
        // A type string missing from this map makes get() return null, so a new type needs an
        // entry here as well as a case in the adapter that binds it.
        DYNAMTIC_TYPE.put(LABEL, APPLY_TEXTVIEW);
        DYNAMTIC_TYPE.put(APPENDIX, APPLY_IMG);
        DYNAMTIC_TYPE.put(INPUT, APPLY_EDITTEXT);
        DYNAMTIC_TYPE.put(NUMBER, APPLY_EDITTEXT);
        DYNAMTIC_TYPE.put(PHONE, APPLY_EDITTEXT);
        DYNAMTIC_TYPE.put(EMAIL, APPLY_EDITTEXT);
        DYNAMTIC_TYPE.put(MONEY, APPLY_EDITTEXT);

        DYNAMTIC_TYPE.put(TEXTAREA, APPLY_EDITTEXT_NEWLINE);
        DYNAMTIC_TYPE.put(USER, APPLY_CHOOSE_USER);
        DYNAMTIC_TYPE.put(DEPT, APPLY_CHOOSE_DEPT);
        DYNAMTIC_TYPE.put(DATE, APPLY_DATE_PICK);
        DYNAMTIC_TYPE.put(DATETIME, APPLY_DATE_PICK);
        DYNAMTIC_TYPE.put(RADIO, APPLY_SINGLE_PICK);
        DYNAMTIC_TYPE.put(SELECT, APPLY_SINGLE_PICK);
        DYNAMTIC_TYPE.put(CHECKBOX, APPLY_MULTI_PICK);
        // SECONDSELECT and THIRDSELECT reuse code 0, so they are laid out like LABEL but get their
        // own click handling in DynamicFieldTextViewAdapter.
        DYNAMTIC_TYPE.put(SECONDSELECT, APPLY_TEXTVIEW);
        DYNAMTIC_TYPE.put(THIRDSELECT, APPLY_TEXTVIEW);
    }

    /** 每一个布局文件的id */
    public static final LinkedHashMap<Integer, Integer> DYNAMTIC_LAYOUT = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps entries in insertion order, codes 0 through 8. Six of the nine codes
        // resolve to item_approval_textview, so only APPLY_IMG, APPLY_EDITTEXT and
        // APPLY_EDITTEXT_NEWLINE have their own layouts.
        DYNAMTIC_LAYOUT.put(APPLY_TEXTVIEW, R.layout.item_approval_textview);
        DYNAMTIC_LAYOUT.put(APPLY_IMG, R.layout.item_approval_gridview);
        DYNAMTIC_LAYOUT.put(APPLY_EDITTEXT, R.layout.item_edittext);
        DYNAMTIC_LAYOUT.put(APPLY_EDITTEXT_NEWLINE, R.layout.item_edittext_newline);
        DYNAMTIC_LAYOUT.put(APPLY_CHOOSE_USER, R.layout.item_approval_textview);
        DYNAMTIC_LAYOUT.put(APPLY_CHOOSE_DEPT, R.layout.item_approval_textview);
        DYNAMTIC_LAYOUT.put(APPLY_DATE_PICK, R.layout.item_approval_textview);
        DYNAMTIC_LAYOUT.put(APPLY_SINGLE_PICK, R.layout.item_approval_textview);
        DYNAMTIC_LAYOUT.put(APPLY_MULTI_PICK, R.layout.item_approval_textview);
    }

}
