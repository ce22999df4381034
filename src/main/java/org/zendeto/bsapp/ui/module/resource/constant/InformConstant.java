/*
 * Names three notice categories as uppercase string keys.
 */
package org.zendeto.bsapp.ui.module.resource.constant;

/**
 * @description: 资源圈常见信息
 */
public class InformConstant {
    /**
     * The values are case-sensitive codes compared as strings.
     */
    public static final String INFORM_TYPE_CONTACT = "CONTACT";
    public static final String INFORM_TYPE_RESOURCE = "RESOURCE";
    public static final String INFORM_TYPE_TEAM = "TEAM";
}
