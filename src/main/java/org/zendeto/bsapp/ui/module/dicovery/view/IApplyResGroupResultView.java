/*
 * Declares what the resource-group application result screen receives: a status, the result entity
 * with a join flag, payment data, and confirmation that abandoning the application succeeded.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupResultEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 申请资源汇结果View
 * 
 *
 */
public interface IApplyResGroupResultView extends IBaseView {

    void setStatus(String status);

    void setResult(ApplyResGroupResultEntity result, boolean showJoin);
    
    void startPay(PayEntity payData);
    
    void abandonApplySuccessful();
}
