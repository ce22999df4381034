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
     * This value starts AngelKingFragment on the visits to me; others start it on my visit tasks.
     */
    public static final int DEFAULT_LABEL_VISIT_ME = 2;
}
