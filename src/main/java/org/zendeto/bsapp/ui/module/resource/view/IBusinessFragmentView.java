/*
 * Callbacks through which a screen receives its HomePageMessageEntity and a list of hot menu
 * strings.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.entity.message.HomePageMessageEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IBusinessFragmentView extends IBaseView {
    void setHomePageMessage(HomePageMessageEntity messageEntity);

    void setHotMenu(List<String> menuList);
}
