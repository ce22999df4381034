/*
 * Receives the company page data to edit and a save outcome flag, where false reports a failed
 * save.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.entity.mine.CompanyPageEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IEditCompanyPageView extends IBaseView {

    void setCompanyInfo(CompanyPageEntity companyInfo);

    void saveSuccess(boolean isSuccess);
}
