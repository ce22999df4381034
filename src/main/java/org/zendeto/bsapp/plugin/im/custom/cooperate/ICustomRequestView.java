/*
 * Callback through which CustomP2PRequestHelper delivers the merged cooperation list, or null when
 * the server returns none, along with the resource id the request was made for.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import java.util.List;

import org.zendeto.bsapp.entity.resource.P2PCooperateEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseMsgView;

public interface ICustomRequestView extends IBaseMsgView {
    void setCooperateList(List<P2PCooperateEntity> list, String contactResourceId);
}
