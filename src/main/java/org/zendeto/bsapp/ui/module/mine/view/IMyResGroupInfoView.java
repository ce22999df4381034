/*
 * Receives two separate results for a resource group: the deal status summary and the list of
 * latest deals.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.DealStatusEntity;
import org.zendeto.bsapp.entity.discovery.ResGroupLatestDealEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IMyResGroupInfoView extends IBaseView {

    void setDealInfo(DealStatusEntity dealStatusEntity);

    void setNewDeals(List<ResGroupLatestDealEntity> newDeals);
}
