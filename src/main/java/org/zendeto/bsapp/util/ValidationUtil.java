/*
 * Null-and-empty checks for strings, collections, maps and arrays, plus helpers that substitute or
 * display a value when it is empty. The Object overload checks the runtime type and hands off to
 * the typed overloads, so every overload uses the same idea of empty. A string made only of spaces
 * has non-zero length, so it counts as non-empty.
 */
package org.zendeto.bsapp.util;

import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public class ValidationUtil {

    /**
     * 字符串为null或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 集合为null或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Map为null或没有元素
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 对象为null；字符串、集合、Map、数组按其内容判空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return isEmpty((CharSequence) obj);
        }
        if (obj instanceof Collection) {
            return isEmpty((Collection<?>) obj);
        }
        if (obj instanceof Map) {
            return isEmpty((Map<?, ?>) obj);
        }
        if (obj.getClass().isArray()) {
            // Reflection also handles primitive arrays, so an int[0] counts as empty just like an
            // Object[0].
            return Array.getLength(obj) == 0;
        }
        // Any other non-null value is never empty, so isEmpty(0) and isEmpty(new Object()) are
        // both false.
        return false;
    }

    /**
     * str为空时返回replace，否则返回str
     */
    public static String replaceEmpty(String str, String replace) {
        return isEmpty(str) ? replace : str;
    }

    /**
     * 判空赋值：null或空串显示为""
     */
    public static void buildIsEmpty(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(isEmpty(text) ? "" : text);
    }
}
