/*
 * Address-picker contract: keyword search results arrive as a list through ILoadDataView, while
 * setCurrentDragLocation separately delivers one TencentAddressEntity result for the current drag
 * location.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.common.TencentAddressEntity;
import org.zendeto.bsapp.entity.common.TencentKeywordResultEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IChooseAddressView extends ILoadDataView<List<TencentKeywordResultEntity.TencentKeywordEntity>> {

    void setCurrentDragLocation(TencentAddressEntity.TencentResult currentDragLocation);
}
