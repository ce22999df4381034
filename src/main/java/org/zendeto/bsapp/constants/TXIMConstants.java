package org.zendeto.bsapp.constants;

/**
 * 腾讯IM常量
 */
public class TXIMConstants {

    /**
     * SDKAPPID
     */
    public static final int SDKAPPID = 0;

}
