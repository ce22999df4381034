package org.zendeto.bsapp.plugin.im;

/**
 * IM 会话期间的缓存
 * Holds the IM account of the current session; logout clears it together with ImUserManager.
 */
public class DemoCache {

    private static String account;

    /**
     * 登出时清空缓存
     */
    public static void clear() {
        account = null;
    }
}
