/*
 * Base observer for requests whose response type already extends ResultEntity, and home of the
 * codes the other observers here compare against: error kinds 1001 to 1004, success 2000,
 * not-logged-in 5005 and two loading modes. onSubscribe picks the loading style from mStatus.
 * onNext routes by code and success flag to onSuccess, the view and the onErrorCode hook. onError
 * maps exceptions to a prefixed text for onError(String). showErrorCode decides whether the view
 * is told about error codes and network errors.
 */
package org.zendeto.bsapp.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends ResultEntity> implements Observer<T> {
    /**
     * 当解析数据失败时
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络请求有问题
     */
    public static final int BAD_NETWORK = 1002;
    /**
     * 连接错误
     */
    public static final int CONNECT_ERROR = 1003;
    /**
     * 连接超时
     */
    public static final int CONNECT_TIMEOUT = 1004;
    /**
     * 操作成功
     */
    public static final int SUCCESS = 2000;
    /**
     * 未登录
     */
    public static final int ACCOUNT_UNLOGIN = 5005;
    /**
     * 已经在其他地方登录
     */
    public static final int ACCOUNT_LOGGED_IN = 5015;

    /**
     * Loading modes read in onSubscribe: 200 passes true to showLoading and 100 passes false. Any
     * other value shows nothing.
     */
    public static final int STATUS_NO_LOADING = 100;
    public static final int STATUS_NORMAL = 200;

    private int mStatus = STATUS_NO_LOADING;
    protected IBaseView view;
    /**
     * When false, the view gets neither onErrorCode nor showNetError, but hideLoading, showError
     * and the hook still run.
     */
    private boolean showErrorCode = true;

    /**
     * Leaves showErrorCode at true.
     */
    public BaseObserver(IBaseView view, int status) {
        this.view = view;
        this.mStatus = status;
    }

    public BaseObserver(IBaseView view, int status, boolean showErrorCode) {
        this.view = view;
        this.mStatus = status;
        this.showErrorCode = showErrorCode;
    }

    /**
     * Leaves mStatus at STATUS_NO_LOADING. The one-argument constructor delegates here with true.
     */
    public BaseObserver(IBaseView view, boolean showErrorCode) {
        this.view = view;
        this.showErrorCode = showErrorCode;
    }

    public BaseObserver(IBaseView view) {
        this(view, true);
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            if (view != null) {
                if (STATUS_NORMAL == mStatus) {
                    view.showLoading(true);
                } else if (STATUS_NO_LOADING == mStatus) {
                    view.showLoading(false);
                }
            }
        } catch (Exception e) {
            if (view != null) {
                view.hideLoading();
            }
            onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T result) {
        try {
            // Code 2000 with success false is treated as a failure; a null result throws and ends
            // in onError(String).
            if (result.getCode() == SUCCESS && result.isSuccess()) {
                onSuccess(result);
            } else {
                // With a null view, a failing code reaches only the onErrorCode hook.
                if (view != null) {
                    view.hideLoading();
                    // Code 5005 shows the not-logged-in screen and returns, so neither
                    // view.onErrorCode nor the hook runs.
                    if (result.getCode() == ACCOUNT_UNLOGIN) {
                        view.showNotLogin(result.getError());
                        return;
                    } else {
                        if (showErrorCode) {
                            view.onErrorCode(result);
                        }
                        // The hook runs even when showErrorCode is false, so a subclass can handle
                        // codes the view was not shown.
                        onErrorCode(result);
                    }
                } else {
                    onErrorCode(result);
                }
            }
        } catch (Exception e) {
            if (view != null) {
                view.hideLoading();
            }
            onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
            // hideLoading runs first regardless of the flag; only the network-error screen is
            // gated.
            if (showErrorCode) {
                view.showNetError();
            }
        }
        // Known types become a fixed prefix, a comma, the cause and the message. A connection
        // failure without a cause gives the prefix, then ",null" and the message.
        if (e instanceof HttpException) {
            onException(BAD_NETWORK, e);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {
            onException(CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(PARSE_ERROR, e);
        } else {
            if (e != null) {
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
        // This call is not gated by showErrorCode, so the view still receives the message when
        // error display is turned off.
        if (view != null && e != null) {
            view.showError(e.getLocalizedMessage());
        }
    }

    private void onException(int exceptionType, Throwable e) {
        switch (exceptionType) {
            case PARSE_ERROR:
                onError("解析数据失败" + "," + e.getCause() + e.getMessage());
                break;
            case BAD_NETWORK:
                onError("网络问题" + "," + e.getCause() + e.getMessage());
                break;
            case CONNECT_ERROR:
                onError("连接错误" + "," + e.getCause() + e.getMessage());
                break;
            case CONNECT_TIMEOUT:
                onError("连接超时" + "," + e.getCause() + e.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * 请求成功
     *
     * @param result result
     */
    public abstract void onSuccess(T result);

    /**
     * 返回的code错误,并不是网络请求有问题
     *
     * @param result result
     */
    public void onErrorCode(ResultEntity result) {

    }

    /**
     * 请求失败
     *
     * @param message message
     */
    public abstract void onError(String message);
}
