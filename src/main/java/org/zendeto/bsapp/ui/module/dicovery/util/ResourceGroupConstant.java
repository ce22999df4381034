/*
 * Holds three resource-group application states as numeric strings: "1" for paid but unapproved,
 * "2" for unpaid, and "3" for can apply. They must be compared as strings.
 */
package org.zendeto.bsapp.ui.module.dicovery.util;

/**
 * 资源群常量
 * 
 */
public class ResourceGroupConstant {

    public static final String TYPE_CAN_APPLY = "3";
    public static final String TYPE_PAIED_UNAPPROVAL = "1";
    public static final String TYPE_UNPAY = "2";
}
