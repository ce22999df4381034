/*
 * View contract with one callback that hands a CompanyPageEntity to the screen.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.entity.mine.CompanyPageEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface ICompanyPageView extends IBaseView {

    void setCompanyInfo(CompanyPageEntity companyInfo);
}
