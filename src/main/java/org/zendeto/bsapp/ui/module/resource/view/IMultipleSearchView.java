/*
 * A single callback that hands a screen the combined search result as one MultipleSearchEntity.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IMultipleSearchView extends IBaseView {
    void setMultipleData(MultipleSearchEntity multipleSearchEntity);
}
