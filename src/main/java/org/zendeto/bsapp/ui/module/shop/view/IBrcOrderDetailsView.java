/*
 * View contract for an order detail screen. It receives the order together with the server time,
 * and a PayEntity passed to startWxPay.
 */
package org.zendeto.bsapp.ui.module.shop.view;

import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.shop.BrcOrderEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IBrcOrderDetailsView extends IBaseView {

    void setDetails(BrcOrderEntity orderList,long serverTime);

    void startWxPay(PayEntity result);
}
