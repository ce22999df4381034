/*
 * Tells group chat sessions apart from one-to-one sessions.
 */
package org.zendeto.bsapp.plugin.im.other;

public enum SessionTypeEnum {
    /**
     * 群聊
     */
    Team,
    
    /**
     * P2P
     */
    P2P
}
