/*
 * Keeps the IBusinessView it is given and adds no requests or other behaviour to BasePresenter.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IBusinessView;

public class BusinessPresenter extends BasePresenter {

    private IBusinessView mIBusinessView;

    public BusinessPresenter(IBusinessView iBusinesView) {
        super(iBusinesView);
        mIBusinessView = iBusinesView;
    }
}
