package org.zendeto.bsapp.ui.module.common.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 主页
 */
public interface IMainView extends IBaseView {

    /**
     * 退出登录成功
     */
    void logout();

    /**
     * 刷新消息未读数
     */
    void setUnreadNum();
}
