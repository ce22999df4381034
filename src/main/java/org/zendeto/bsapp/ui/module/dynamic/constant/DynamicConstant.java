/*
 * Integer codes that tell a plain dynamic apart from an article dynamic.
 */
package org.zendeto.bsapp.ui.module.dynamic.constant;

/**
 * 动态常量
 */

public class DynamicConstant {

    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_DYNAMIC_ARTICLE = 2;
}
