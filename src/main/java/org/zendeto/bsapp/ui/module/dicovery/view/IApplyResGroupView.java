/*
 * Declares the resource-group application screen's inputs: the groups to list, values for a given
 * code, and the status after a successful application.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.zendeto.bsapp.vo.dicovery.ResourceGroupVO;

/**
 * @desc  申请资源汇View
 *
 */
public interface IApplyResGroupView extends IBaseView {

    void applySuccessful(String status);
    
    void setGroupList(List<ResourceGroupVO> groupList);
    
    void setCodeValues(String code, List<String> list);
    
}
