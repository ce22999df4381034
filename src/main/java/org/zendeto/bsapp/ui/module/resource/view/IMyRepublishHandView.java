/*
 * Callbacks for a screen that loads a raw List through ILoadDataView and receives a
 * BosumCircleEntity detail, an AcceptHandEntity with its index position, and no-argument success
 * notices.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.entity.resource.AcceptHandEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IMyRepublishHandView extends ILoadDataView<List> {

    void setResourceDetail(BosumCircleEntity dataDetail);

    void acceptHandSuccessful(AcceptHandEntity tableData, int indexPosition);

    void finishHandSuccessful();

    void inviteSuccessful();

    void abandonSuccessful();
}
