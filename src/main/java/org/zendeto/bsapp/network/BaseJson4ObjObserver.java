/*
 * Parses a raw response body into a ResultEntity whose data list carries only the first element of
 * "dataList" as a JSON string, for calls that return a single object. Loading is shown on
 * subscribe according to the status. onNext sends a result with code 2000 and success true to the
 * subclass onSuccess, and any other result to the view's not-logged-in or error-code screen.
 * onError turns exceptions into a prefixed text for the abstract onError(String), and the view's
 * loading indicator is hidden on completion and on failure.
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
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * data数据结构是JsonObject,需要转为一个json字符串
 */
public abstract class BaseJson4ObjObserver<T extends ResultEntity> implements Observer<ResponseBody> {
    protected IBaseView view;
    /**
     * Left at STATUS_NO_LOADING by the one-argument constructor; a status other than 100 or 200
     * makes onSubscribe skip showLoading.
     */
    private int mStatus = BaseObserver.STATUS_NO_LOADING;

    public BaseJson4ObjObserver(IBaseView view) {
        this.view = view;
    }

    public BaseJson4ObjObserver(IBaseView view, int status) {
        this.view = view;
        this.mStatus = status;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            if (view != null) {
                if (BaseObserver.STATUS_NORMAL == mStatus) {
                    view.showLoading(true);
                } else if (BaseObserver.STATUS_NO_LOADING == mStatus) {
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
    public void onNext(ResponseBody responseBody) {
        try {
            // The body is read as a string once; any missing member or type mismatch below throws
            // into the catch.
            JsonObject object = JsonUtil.parseJson(responseBody.string());
            JsonArray dataList = object.getAsJsonArray("dataList");
            int code = object.get("code").getAsInt();
            boolean success = object.get("success").getAsBoolean();
            ResultEntity result = new ResultEntity();
            ArrayList<Object> data = new ArrayList<>();
            // Only element 0 is kept: for "dataList":[{"a":1},{"a":2}] the data list is
            // ["{\"a\":1}"]. An absent or empty array gives an empty list.
            if (dataList != null && dataList.size() > 0) {
                data.add(dataList.get(0).toString());
            }
            result.setCode(code);
            result.setSuccess(success);
            result.setData(data);
            if (code == BaseObserver.SUCCESS && success) {
                // A newly built ResultEntity is handed to onSuccess through an unchecked cast to
                // T.
                onSuccess((T) result);
            } else {
                // The "error" member is required only here; when it is absent, the exception
                // reaches the catch and onError(String) is called instead of the view.
                result.setError(object.get("error").getAsString());
                if (view != null) {
                    view.hideLoading();
                    // Code 5005 is shown as not logged in and onErrorCode is skipped; a null view
                    // means a failing code reaches no callback.
                    if (result.getCode() == BaseObserver.ACCOUNT_UNLOGIN) {
                        view.showNotLogin(result.getError());
                        return;
                    }
                    view.onErrorCode(result);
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
        // The network-error screen is shown before the throwable is classified, for every kind of
        // failure.
        if (view != null) {
            view.showNetError();
            view.hideLoading();
        }
        if (e instanceof HttpException) {
            // The message is a fixed prefix, a comma, the cause and the message; a cause of null
            // prints as "null".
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
        // showError is sent as well, after the subclass has received its message.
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
    public abstract void onSuccess(T result);

    /**
     * 请求失败
     *
     * @param message message
     */
    public abstract void onError(String message);
}
