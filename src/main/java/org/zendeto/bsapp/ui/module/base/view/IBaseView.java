/*
 * UI callbacks a presenter drives: loading, errors, empty data, login and tourist-login results.
 * bindToLife supplies the RxLifecycle transformer that BasePresenter.request and requestTwoZip
 * compose, so their streams end with the view.
 */
package org.zendeto.bsapp.ui.module.base.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import org.zendeto.bsapp.entity.common.ResultEntity;

public interface IBaseView {

    /**
     * 显示加载loading
     */
    void showLoading(boolean isClean);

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
     * 显示网络错误
     */
    void showNetError();

    /**
     * 显示暂无数据
     */
    void showNoData();

    /**
     * 用户没有登录
     */
    void showNotLogin(String msg);

    /**
     * 游客登录状态
     */
    void touristLogin(boolean isSuccess);

    /**
     * 遇到错误状态
     */
    void onErrorCode(ResultEntity resultEntity);

    <T> LifecycleTransformer<T> bindToLife();

}
