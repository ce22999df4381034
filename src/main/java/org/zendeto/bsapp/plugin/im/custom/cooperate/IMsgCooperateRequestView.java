/*
 * Success callbacks that MsgCooperateRequestHelper calls on the main thread. Each receives the
 * CooperateClickVO the action was started with. acceptHandSuccessful also gets the first returned
 * AcceptHandEntity and the caller's position.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import org.zendeto.bsapp.entity.resource.AcceptHandEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseMsgView;

public interface IMsgCooperateRequestView extends IBaseMsgView {

    void abandonSuccessful(CooperateClickVO cooperateClickVO);

    void finishHandSuccessful(CooperateClickVO cooperateClickVO);

    void acceptHandSuccessful(CooperateClickVO cooperateClickVO, AcceptHandEntity entity, int pos);

    void reacceptCooperateSuccessful(CooperateClickVO cooperateClickVO);

}
