/*
 * Parses a raw response body into a ResultEntity carrying the first element of "dataList" as a
 * JSON string, for an IBaseMsgView. Unlike the IBaseView observers, loading is shown without an
 * argument or status, every failing code goes to onErrorCode with no separate not-logged-in path,
 * and no network-error screen is requested. onError maps exceptions to a prefixed text for the
 * abstract onError(String), and the view's loading indicator is hidden on completion and failure.
 */
package org.zendeto.bsapp.network;

import android.net.ParseException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseMsgView;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * data数据结构是字符串
 */
public abstract class BaseMsgJsonObserver implements Observer<ResponseBody> {
    protected IBaseMsgView view;

    public BaseMsgJsonObserver(IBaseMsgView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            if (view != null) {
                // Loading is shown on every subscription, since this observer has no status that
                // turns it off.
                view.showLoading();
            }
        } catch (Exception e) {
            if (view != null) {
                view.hideLoading();
            }
            // getLocalizedMessage may return null, whereas the other catch blocks pass toString.
            onError(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // A missing "code" or "success" member throws here and ends in onError(String), not in
            // the view.
            JsonObject object = JsonUtil.parseJson(responseBody.string());
            JsonArray dataList = object.getAsJsonArray("dataList");
            int code = object.get("code").getAsInt();
            boolean success = object.get("success").getAsBoolean();
            ResultEntity result = new ResultEntity();
            ArrayList<Object> data = new ArrayList<>();
            if (dataList != null && dataList.size() > 0) {
                // For "dataList":[{"id":1}] the data list becomes ["{\"id\":1}"]; an absent or
                // empty array leaves it empty.
                data.add(dataList.get(0).toString());
            }
            result.setCode(code);
            result.setSuccess(success);
            result.setData(data);
            // A result counts as successful only with code 2000 and success true.
            if (code == BaseObserver.SUCCESS && success) {
                onSuccess(result);
            } else {
                // On failure "error" must be present; otherwise the exception goes to the catch.
                result.setError(object.get("error").getAsString());
                if (view != null) {
                    view.hideLoading();
                    // Code 5005 is passed on like any other code. With a null view, a failing
                    // result triggers no callback.
                    view.onErrorCode(result);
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

    @Override
    public void onError(Throwable e) {
        // Only loading is hidden, without a network-error screen, before the throwable is
        // classified.
        if (view != null) {
            view.hideLoading();
        }
        // Known types get a fixed prefix, a comma, the cause and the message; others go through
        // toString, and null gets a fixed text.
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
        // The view receives the localized message after the subclass has been told.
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
    public abstract void onSuccess(ResultEntity result);

    /**
     * 请求失败
     *
     * @param message message
     */
    public abstract void onError(String message);
}
