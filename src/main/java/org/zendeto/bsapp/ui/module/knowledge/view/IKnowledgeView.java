/*
 * Declares the two callbacks through which a presenter pushes data into this view: a list of
 * slide-show entities for a top banner, and one multiple-search result.
 */
package org.zendeto.bsapp.ui.module.knowledge.view;

import java.util.List;

import org.zendeto.bsapp.entity.common.SlideShowEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IKnowledgeView extends IBaseView {

    void setTopBanner(List<SlideShowEntity> bannerList);

    void setMultipleData(MultipleSearchEntity multipleSearchEntities);
}
