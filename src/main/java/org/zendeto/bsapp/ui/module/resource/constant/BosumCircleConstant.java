package org.zendeto.bsapp.ui.module.resource.constant;

/**
 * @Description: 波仕圈常见信息
 */
public class BosumCircleConstant {

    // 波仕圈类别
    // 知识信息
    public static final String TYPE_DYNAMIC = "dynamic";
    // 系统推荐
    public static final String TYPE_RESOURCE = "resource";
    // 产品推荐
    public static final String TYPE_PRODUCT = "product";

}
