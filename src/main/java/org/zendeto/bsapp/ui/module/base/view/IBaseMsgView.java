/*
 * UI callbacks for loading, error messages and error results, without the lifecycle binding or
 * login callbacks that IBaseView carries.
 */
package org.zendeto.bsapp.ui.module.base.view;

import org.zendeto.bsapp.entity.common.ResultEntity;

public interface IBaseMsgView {

    /**
     * 显示加载loading
     */
    void showLoading();

    /**
     * 隐藏加载loading
     */
    void hideLoading();

    /**
     * 显示错误信息
     * @param errorMsg 错误信息
     */
    void showError(String errorMsg);

    /**
     * 遇到错误状态
     */
    void onErrorCode(ResultEntity resultEntity);

}
