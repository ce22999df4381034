/*
 * Declares nothing of its own; it fixes the ILoadDataView data type to a TradeLetterEntity list.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface ILetterRecordListView extends ILoadDataView<List<TradeLetterEntity>> {
}
