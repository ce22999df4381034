/*
 * Callbacks a screen implements to receive lists of BosumCircleEntity through ILoadDataView, and
 * to learn the results of follow, like, collect, share and cooperate actions, identified by ids or
 * by list position.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IBosumCircleView extends ILoadDataView<List<BosumCircleEntity>> {
    void showShop(boolean showShop);

    void followCallback(String userId, String bizId, int status);

    void LikeDynamicCallback(String userId, String bizId, int status);

    void collectResourceSuccessful(String resourceId, int position, String state);

    void shareRecordSuccessful(int shareType, String resourceId);

    void cooperateSuccessful(int position);
}
