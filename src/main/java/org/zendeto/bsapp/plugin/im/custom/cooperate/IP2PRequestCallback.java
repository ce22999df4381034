/*
 * Single entry point for handing a clicked cooperation message, wrapped as a CooperateClickVO, to
 * whoever processes it.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

public interface IP2PRequestCallback {

    /**
     * 处理消息点击
     *
     * @param vo
     */
    void processClick(CooperateClickVO vo);
}
