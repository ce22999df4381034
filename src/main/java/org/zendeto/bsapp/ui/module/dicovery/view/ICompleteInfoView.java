/*
 * Declares one callback that signals a successful save of completed info.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 完善信息视图
 *
 */
public interface ICompleteInfoView extends IBaseView {

    void successSave();
}
