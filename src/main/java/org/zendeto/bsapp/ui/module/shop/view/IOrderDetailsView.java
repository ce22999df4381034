/*
 * View contract that delivers a loaded IntegralOrderEntity to the order detail screen.
 */
package org.zendeto.bsapp.ui.module.shop.view;

import org.zendeto.bsapp.entity.shop.IntegralOrderEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IOrderDetailsView extends IBaseView {

    void setDetails(IntegralOrderEntity order);
}
