/*
 * Defines the search-type strings used by resource search and the lookup tables that static blocks
 * build from them. SEARCH_TYPE_MAP and GROUP_SEARCH_TYPE_MAP turn a numeric index into a type
 * string. MULTIPLE_SEARCH_TYPES lists the types in a fixed order, and HOT_CITY_MAP pairs each
 * listed city with its province in insertion order.
 */
package org.zendeto.bsapp.ui.module.resource.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * @description: 资源圈常见信息
 */
public class ResourceConstant {

    public static final String RES_SHOW_LEFT = "L";
    public static final String RES_SHOW_RIGHT = "R";

    public static final String SEARCH_TYPE_INDUSTRY = "industry";
    // 城市查询类别
    public static final String SEARCH_TYPE_CONTACT = "contact";
    // 动态查询类别
    public static final String SEARCH_TYPE_DYNAMIC = "dynamic";
    // 需求查询类别
    public static final String SEARCH_TYPE_PROVIDE = "resource";
    // 供给查询类别
    public static final String SEARCH_TYPE_RESOURCE = "contact_ability";
    // 综合类别
    public static final String SEARCH_TYPE_MULTIPLE = "multiple";
    public static final String SEARCH_TYPE_COMPANY = "company";

    /**
     * Several MULTIPLE_ values equal SEARCH_TYPE_ values: contact, dynamic, resource and
     * contact_ability are the same strings, so either constant matches them.
     */
    public static final String MULTIPLE_SEARCH_TYPE_CONTACT = "contact";
    public static final String MULTIPLE_SEARCH_TYPE_DYNAMIC = "dynamic";
    public static final String MULTIPLE_SEARCH_TYPE_COURSE = "course";
    public static final String MULTIPLE_SEARCH_TYPE_FILE = "file";
    public static final String MULTIPLE_SEARCH_TYPE_QUESTION = "question";
    public static final String MULTIPLE_SEARCH_TYPE_CONTACT_ABILITY = "contact_ability";
    public static final String MULTIPLE_SEARCH_TYPE_RESOURCE = "resource";

    /**
     * A LinkedHashMap keeps insertion order, so iteration starts at 深圳市 and ends at 福州市;
     * municipalities such as 重庆市 map to themselves as their province.
     */
    public static final LinkedHashMap<String, String> HOT_CITY_MAP = new LinkedHashMap<String, String>();

    static {
        HOT_CITY_MAP.put("深圳市", "广东省");
        HOT_CITY_MAP.put("广州市", "广东省");
        HOT_CITY_MAP.put("东莞市", "广东省");
        HOT_CITY_MAP.put("佛山市", "广东省");
        HOT_CITY_MAP.put("中山市", "广东省");
        HOT_CITY_MAP.put("长沙市", "湖南省");
        HOT_CITY_MAP.put("重庆市", "重庆市");
        HOT_CITY_MAP.put("苏州市", "江苏省");
        HOT_CITY_MAP.put("杭州市", "浙江省");
        HOT_CITY_MAP.put("无锡市", "江苏省");
        HOT_CITY_MAP.put("成都市", "四川省");
        HOT_CITY_MAP.put("北京市", "北京市");
        HOT_CITY_MAP.put("上海市", "上海市");
        HOT_CITY_MAP.put("武汉市", "湖北省");
        HOT_CITY_MAP.put("福州市", "福建省");
    }

    /**
     * Index 0 selects the combined "multiple" search, and 1 to 7 each select one type, for example
     * 3 gives "contact_ability"; get on a key outside 0 to 7 returns null.
     */
    public static final HashMap<Integer, String> SEARCH_TYPE_MAP = new HashMap<Integer, String>();
    static {
        SEARCH_TYPE_MAP.put(0, SEARCH_TYPE_MULTIPLE);
        SEARCH_TYPE_MAP.put(1, MULTIPLE_SEARCH_TYPE_CONTACT);
        SEARCH_TYPE_MAP.put(2, MULTIPLE_SEARCH_TYPE_DYNAMIC);
        SEARCH_TYPE_MAP.put(3, MULTIPLE_SEARCH_TYPE_CONTACT_ABILITY);
        SEARCH_TYPE_MAP.put(4, MULTIPLE_SEARCH_TYPE_RESOURCE);
        SEARCH_TYPE_MAP.put(5, MULTIPLE_SEARCH_TYPE_FILE);
        SEARCH_TYPE_MAP.put(6, MULTIPLE_SEARCH_TYPE_COURSE);
        SEARCH_TYPE_MAP.put(7, MULTIPLE_SEARCH_TYPE_QUESTION);
    }

    /**
     * Smaller index table where 0 gives "contact" and 1 gives "contact_ability", so index 1 means
     * something different here than in SEARCH_TYPE_MAP.
     */
    public static final HashMap<Integer, String> GROUP_SEARCH_TYPE_MAP = new HashMap<Integer, String>();

    static {
        GROUP_SEARCH_TYPE_MAP.put(0, MULTIPLE_SEARCH_TYPE_CONTACT);
        GROUP_SEARCH_TYPE_MAP.put(1, MULTIPLE_SEARCH_TYPE_CONTACT_ABILITY);
    }
    /**
     * The order differs from SEARCH_TYPE_MAP: question comes before file and course, and
     * "multiple" itself is absent.
     */
    public static final ArrayList<String> MULTIPLE_SEARCH_TYPES = new ArrayList<>();

    static {
        MULTIPLE_SEARCH_TYPES.add(MULTIPLE_SEARCH_TYPE_CONTACT);
        MULTIPLE_SEARCH_TYPES.add(MULTIPLE_SEARCH_TYPE_DYNAMIC);
        MULTIPLE_SEARCH_TYPES.add(MULTIPLE_SEARCH_TYPE_CONTACT_ABILITY);
        MULTIPLE_SEARCH_TYPES.add(MULTIPLE_SEARCH_TYPE_RESOURCE);
        MULTIPLE_SEARCH_TYPES.add(MULTIPLE_SEARCH_TYPE_QUESTION);
        MULTIPLE_SEARCH_TYPES.add(MULTIPLE_SEARCH_TYPE_FILE);
        MULTIPLE_SEARCH_TYPES.add(MULTIPLE_SEARCH_TYPE_COURSE);
    }

    /**
     * A subset of the multiple types, holding only file and question.
     */
    public static final ArrayList<String> KNOWLEDGE_TYPES = new ArrayList<>();

    static {
        KNOWLEDGE_TYPES.add(MULTIPLE_SEARCH_TYPE_FILE);
        KNOWLEDGE_TYPES.add(MULTIPLE_SEARCH_TYPE_QUESTION);
    }
}
