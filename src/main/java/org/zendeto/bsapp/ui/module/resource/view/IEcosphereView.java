/*
 * Callbacks through which a screen receives its top banner slides, a ResourceGroupDetailEntity
 * with the detail data, and a separate id string passed to setEcosphereId.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.entity.common.SlideShowEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IEcosphereView extends IBaseView {

    void setTopBanner(List<SlideShowEntity> bannerList);

    void setDetail(ResourceGroupDetailEntity ecosphereDetail);

    void setEcosphereId(String ecosphereId);

}
