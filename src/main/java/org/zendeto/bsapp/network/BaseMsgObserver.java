/*
 * Handles responses already converted into ResultEntity<T> and reports them to an IBaseMsgView.
 * onSubscribe shows loading. onNext splits results by code and success flag, sending failures both
 * to the view and to the overridable onErrorCode hook. onError turns exceptions into a prefixed
 * text for the abstract onError(String) and then passes the localized message to the view.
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
import org.zendeto.bsapp.ui.module.base.view.IBaseMsgView;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseMsgObserver<T> implements Observer<ResultEntity<T>> {
    protected IBaseMsgView view;
    private boolean isShowDialog;

    public BaseMsgObserver(IBaseMsgView view) {
        this.view = view;
    }

    public BaseMsgObserver(IBaseMsgView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            if (view != null) {
                // Loading is shown on every subscription; an exception thrown by the view is
                // reported through onError(String).
                view.showLoading();
            }
        } catch (Exception e) {
            if (view != null) {
                view.hideLoading();
            }
            e.printStackTrace();
            onError(e.toString());
        }
    }

    @Override
    public void onNext(ResultEntity result) {
        try {
            // Code 2000 with success true is success; a null result throws here and ends in
            // onError(String).
            if (result.getCode() == BaseObserver.SUCCESS && result.isSuccess()) {
                onSuccess(result);
            } else {
                // Unlike BaseObserver, code 5005 is not singled out here: it reaches onErrorCode
                // like any other code.
                if (view != null) {
                    view.hideLoading();
                    view.onErrorCode(result);
                }
                // The hook runs whether or not a view is attached, so subclasses can react to
                // error codes without a view.
                onErrorCode(result);

            }
        } catch (Exception e) {
            if (view != null) {
                view.hideLoading();
            }
            e.printStackTrace();
            onError(e.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            // Only the loading indicator is hidden here; no network-error screen is requested.
            view.hideLoading();
        }
        // Known types map to a fixed prefix, a comma, the cause and the message; for example a
        // cause of null prints as "null".
        if (e instanceof HttpException) {
            onException(BaseObserver.BAD_NETWORK, e);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(BaseObserver.CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {
            onException(BaseObserver.CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(BaseObserver.PARSE_ERROR, e);
        } else {
            if (e != null) {
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
        // showError follows the subclass's onError(String), so both see the same failure.
        if (view != null && e != null) {
            view.showError(e.getLocalizedMessage());
        }
    }

    private void onException(int exceptionType, Throwable e) {
        switch (exceptionType) {
            case BaseObserver.PARSE_ERROR:
                onError("解析数据失败" + "," + e.getCause() + e.getMessage());
                break;
            case BaseObserver.BAD_NETWORK:
                onError("网络问题" + "," + e.getCause() + e.getMessage());
                break;
            case BaseObserver.CONNECT_ERROR:
                onError("连接错误" + "," + e.getCause() + e.getMessage());
                break;
            case BaseObserver.CONNECT_TIMEOUT:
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
    public abstract void onSuccess(ResultEntity<T> result);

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
