package org.zendeto.bsapp.ui.module.mine.constants;

/**
 * Values for the defaultLabel argument of AngelKingFragment.newInstance.
 */
public class ResGroupConstant {

    /**
     * 默认标签
     */
    public static final int DEFAULT_LABEL_VISIT_KING = 1;
    /**
     * Only this value changes the starting tab in AngelKingFragment; 0 means no label was given.
     */
    public static final int DEFAULT_LABEL_VISIT_ME = 2;
}
