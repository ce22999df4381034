package org.zendeto.bsapp.ui.module.resource.constant;

/**
 * @description: 生态圈常见信息
 */
public class EcosphereConstant {

    // 广场
    public static final String TISSUE_TYPE_SQUARE = "广场";
    // 学术圈
    public static final String TISSUE_TYPE_ACADEMIC = "学术圈";
    // 协会圈
    public static final String TISSUE_TYPE_ASSOCIATION = "协会圈";
}
