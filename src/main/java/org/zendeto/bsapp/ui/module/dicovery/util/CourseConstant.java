/*
 * Holds two Chinese labels: "课后测试", an after-class test, and "课前测试", a before-class test.
 */
package org.zendeto.bsapp.ui.module.dicovery.util;

/**
 * 课程常量
 *
 */
public class CourseConstant {

    public static final String AFTER_TEST = "课后测试";
    public static final String BEFORE_TEST = "课前测试";
}
