/*
 * Declares nothing of its own; it fixes the ILoadDataView data type to a list of
 * OtherDynamicEntity.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IOtherDynamicView extends ILoadDataView<List<OtherDynamicEntity>> {

}
