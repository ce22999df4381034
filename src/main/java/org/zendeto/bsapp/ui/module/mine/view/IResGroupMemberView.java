/*
 * Loads member teams as a list through ILoadDataView and separately receives the rank type labels
 * as strings.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.ResGroupMemberTeamEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IResGroupMemberView extends ILoadDataView<List<ResGroupMemberTeamEntity>> {

    void setRankType(List<String> rankTypeList);
}
