/*
 * Declares a QR scan screen's two outcome callbacks, finished and error, neither carrying any
 * data.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * @Description 扫描活动签到视图
 * 
 */
public interface IScanQRCodeView extends IBaseView {

    void onScanFinish();

    void onScanError();

}
