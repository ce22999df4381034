package org.zendeto.bsapp.ui.module.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页底部导航：标题对应的位置
 */
public class MainConstant {

    public static final Map<String, Integer> TAB_MAP = new HashMap<>();

    static {
        TAB_MAP.put("博商圈", 0);
        TAB_MAP.put("课程", 1);
        TAB_MAP.put("发布", 2);
        TAB_MAP.put("消息", 3);
        TAB_MAP.put("我的", 4);
    }
}
