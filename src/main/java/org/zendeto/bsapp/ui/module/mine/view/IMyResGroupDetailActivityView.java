/*
 * Single callback delivering a ResourceGroupDetailEntity to the screen showing a resource group's
 * details.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IMyResGroupDetailActivityView extends IBaseView {

    void setResourceGroupDetail(ResourceGroupDetailEntity resourceGroupDetailEntity);
}
