/*
 * View contract loading a list of AngelKingEntity through ILoadDataView, plus a callback for a
 * successful give-up.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.mine.AngelKingEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IAngelKingListView extends ILoadDataView<List<AngelKingEntity>> {

    void giveUpSuccess();
}
