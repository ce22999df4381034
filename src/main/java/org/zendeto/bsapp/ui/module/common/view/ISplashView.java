package org.zendeto.bsapp.ui.module.common.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 启动页
 */
public interface ISplashView extends IBaseView {

    /**
     * 游客登录成功
     */
    void touriestLoginSuccessful();
}
