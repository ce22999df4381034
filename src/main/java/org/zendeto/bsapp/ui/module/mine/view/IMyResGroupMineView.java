/*
 * Receives only the deal status summary, the same callback IMyResGroupInfoView declares.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.entity.discovery.DealStatusEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IMyResGroupMineView extends IBaseView {

    void setDealInfo(DealStatusEntity dealStatusEntity);
}
