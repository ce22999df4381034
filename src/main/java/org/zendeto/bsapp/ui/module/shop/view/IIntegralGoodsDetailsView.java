/*
 * View contract through which the integral goods detail screen receives its loaded goods entity.
 */
package org.zendeto.bsapp.ui.module.shop.view;

import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IIntegralGoodsDetailsView extends IBaseView {

    void setDetails(IntegralGoodsEntity goods);
}
