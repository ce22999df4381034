/*
 * A single callback that hands a screen the list of ResOperateContactEntity rows to display.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.entity.resource.ResOperateContactEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IResOperateListView extends IBaseView {
    void setOperateList(List<ResOperateContactEntity> resOperateContactEntityList);
}
