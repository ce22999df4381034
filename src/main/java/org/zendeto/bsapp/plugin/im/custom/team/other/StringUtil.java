package org.zendeto.bsapp.plugin.im.custom.team.other;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null or "" only; whitespace counts as content.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
