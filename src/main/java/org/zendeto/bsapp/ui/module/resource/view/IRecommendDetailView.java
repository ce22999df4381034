/*
 * Callbacks for a detail screen that receives a BosumCircleEntity and the results of delete,
 * collect, share and cooperate actions; cooperate reports a success flag with an info string.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IRecommendDetailView extends IBaseView {

    void setResourceDetail(BosumCircleEntity data);

    void deleteSuccessful();

    void collectResourceSuccessful(String resourceId, String state);

    void shareRecordSuccessful();

    void cooperateCallback(boolean success, String info);
}
