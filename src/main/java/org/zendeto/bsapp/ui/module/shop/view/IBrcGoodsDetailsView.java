/*
 * View contract through which a presenter hands a loaded goods entity to the goods detail screen.
 */
package org.zendeto.bsapp.ui.module.shop.view;

import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IBrcGoodsDetailsView extends IBaseView {

    void setDetails(BrcGoodsEntity goods);
}
