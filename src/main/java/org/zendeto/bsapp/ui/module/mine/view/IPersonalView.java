/*
 * Profile contract for a user: receives the user, their resource list and dynamic list, and a
 * follow callback carrying the user id and the resulting hasAttention value as a string.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IPersonalView extends IBaseView {

    void setUserInfo(UserEntity user);

    void setOtherResourceList(List<MySupplyEntity> resourceList);

    void setOtherDynamicList(List<OtherDynamicEntity> dynamicList);

    void followCallback(String userId, String hasAttention);
}
