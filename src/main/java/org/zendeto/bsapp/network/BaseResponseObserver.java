/*
 * Adapts an RxJava Observer of raw OkHttp response bodies to two callbacks that subclasses
 * implement: onSuccess gets the body text and onError gets a message. onSubscribe shows a loading
 * indicator on the optional view. onNext parses the body into a ResultEntity envelope and chooses
 * between success, a not-logged-in prompt and an error-code display. onComplete and every failure
 * path hide the indicator. Transport and parse throwables are sorted by type and reported as text
 * through the String overload of onError.
 */
package org.zendeto.bsapp.network;

import android.net.ParseException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseResponseObserver<T> implements Observer<ResponseBody> {
    protected IBaseView view;
    private Gson mGson;
    /**
     * Picks the loading style in onSubscribe. The one-argument constructor keeps this default, so
     * it calls showLoading(false). Any value other than STATUS_NORMAL or STATUS_NO_LOADING shows
     * no indicator at all.
     */
    private int mStatus = BaseObserver.STATUS_NO_LOADING;

    public BaseResponseObserver(IBaseView view) {
        this.view = view;
        mGson = new Gson();
    }

    public BaseResponseObserver(IBaseView view, int status) {
        this.view = view;
        mStatus = status;
        mGson = new Gson();
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            if (view != null) {
                if (BaseObserver.STATUS_NORMAL == mStatus) { //有遮罩loading
                    view.showLoading(true);
                } else if (BaseObserver.STATUS_NO_LOADING == mStatus) { //无遮罩loading
                    view.showLoading(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.hideLoading();
            }
            // A failure while showing the indicator is reported like any other error, through the
            // String overload of onError.
            onError(e.toString());
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // ResponseBody.string() consumes the body, so the text is read once and the same
            // string feeds both the envelope check and onSuccess.
            String json = responseBody.string();
            // Gson returns null for an empty body. The getCode() call below then throws, and the
            // catch routes the failure to onError with the exception text.
            ResultEntity resultEntity = mGson.fromJson(json, ResultEntity.class);
            // Both the code and the success flag must agree. On success the loading indicator
            // stays up until onComplete hides it.
            if(resultEntity.getCode() == BaseObserver.SUCCESS && resultEntity.isSuccess()){
                onSuccess(json);
            }else{
                if (view != null) {
                    view.hideLoading();
                    if (resultEntity.getCode() == BaseObserver.ACCOUNT_UNLOGIN) {
                        view.showNotLogin(resultEntity.getError());
                    }else {
                        view.onErrorCode(resultEntity);
                    }
                }
            }
        } catch (Exception e) {
            if (view != null) {
                view.hideLoading();
            }
            e.printStackTrace();
            onError(e.toString());
        }
    }

    public abstract void onSuccess(String responseBody);

    public abstract void onError(String errorMsg);

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
            view.showNetError();
        }
        if (e instanceof HttpException) {     //   HTTP错误
            onException(BaseObserver.BAD_NETWORK, e);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(BaseObserver.CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(BaseObserver.CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(BaseObserver.PARSE_ERROR, e);
        } else {
            // A null throwable fails every instanceof test and ends up here, where it is reported
            // with a fixed unknown-error message.
            if (e != null) {
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
    }

    /**
     * 约定异常
     */
    private void onException(int reason, Throwable e) {
        // Reason codes never leave this class. getCause() is concatenated as text, so a
        // missing cause shows as "null" in the message.
        switch (reason) {
            case BaseObserver.CONNECT_ERROR:
                onError("连接错误," + e.getCause() + e.getMessage());
                break;

            case BaseObserver.CONNECT_TIMEOUT:
                onError("连接超时," + e.getCause() + e.getMessage());
                break;

            case BaseObserver.BAD_NETWORK:
                onError("网络问题," + e.getCause() + e.getMessage());
                break;

            case BaseObserver.PARSE_ERROR:
                onError("解析数据失败," + e.getCause() + e.getMessage());
                break;

            default:
                break;
        }
    }
}
