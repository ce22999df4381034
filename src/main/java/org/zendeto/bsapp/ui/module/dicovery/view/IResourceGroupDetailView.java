/*
 * Declares the resource group detail screen, which receives two separate objects: the group's
 * detail entity and the user's application status entity.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import org.zendeto.bsapp.entity.discovery.ApplyResGroupStatusEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 资源群详情View
 *
 */
public interface IResourceGroupDetailView extends IBaseView {
    
    void setResourceGroupDetail(ResourceGroupDetailEntity groupDetail);

    void setApplyStatus(ApplyResGroupStatusEntity status);

}
