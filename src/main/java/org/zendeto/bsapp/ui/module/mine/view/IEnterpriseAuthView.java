/*
 * Receives existing enterprise certification data, plus a no-argument callback signalling that a
 * submission succeeded.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.entity.mine.EnterpriseAuthEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IEnterpriseAuthView extends IBaseView {

    void setEnterpriseCertData(EnterpriseAuthEntity enterpriseCertData);

    void submitSuccessfulCallback();
}
