/*
 * Follow and fans list screen: besides list loading, it receives follow action results by list
 * position and updated totals.
 */
package org.zendeto.bsapp.ui.module.message.view;

import java.util.List;

import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

/**
 * 关注与粉丝界面
 */

public interface IFollowAndFansView extends ILoadDataView<List<FollowAndFansEntity>> {

	void attentOrFanCallback(int position, String status, String instStatus);

    void updateTotalCount(boolean isFollow, int totalCount);
}
