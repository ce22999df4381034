/*
 * Callbacks that deliver search results to a screen: matching users and matching MySupplyEntity
 * resources, each list paired with a string flag (searchUserMore, isNeedMore) passed alongside it.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.entity.resource.SearchUserEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface ISearchResourceView extends IBaseView {
    void setUserList(List<SearchUserEntity> searchUserList,String searchUserMore);
    void setResList(List<MySupplyEntity> resList,String isNeedMore);
}
