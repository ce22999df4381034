/*
 * Callbacks for a screen that loads MySupplyEntity lists through ILoadDataView, with no-argument
 * success notices for the abandon, accept-invite and reaccept-cooperate actions.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IMySupplyView extends ILoadDataView<List<MySupplyEntity>> {
    void abandonSuccessful();

    void acceptInviteSuccessful();

    void reacceptCooperateSuccessful();
}
