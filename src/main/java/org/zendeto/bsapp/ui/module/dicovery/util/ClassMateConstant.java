/*
 * Holds a single string constant, the Chinese label for class affairs.
 */
package org.zendeto.bsapp.ui.module.dicovery.util;

/**
 * 同学常量
 *
 */
public class ClassMateConstant {

    public static final String CLASS_WORKER = "班务";
}
