/*
 * View contract that receives the list of label strings for the shop home screen.
 */
package org.zendeto.bsapp.ui.module.shop.view;

import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IShopHomeView extends IBaseView {

    void setLabels(List<String> labels);
}
