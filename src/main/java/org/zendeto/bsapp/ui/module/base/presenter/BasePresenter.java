/*
 * Base class for presenters. It holds the view they report to and a CommonApi client. It runs
 * network Observables through one pipeline: retry through RetryWhenNetworkException, do the work
 * on an io thread, and deliver results to the observer on the Android main thread. request also
 * ties the stream to the view's lifecycle through bindToLife; request2 leaves that out, and
 * requestTwoZip merges two calls into one result. Shared actions built on request update the
 * user's location and log in as a tourist. Two helpers build an intent URI and start whichever
 * installed app handles it to show a driving route.
 */
package org.zendeto.bsapp.ui.module.base.presenter;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.List;

import org.zendeto.bsapp.api.CommonApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.TouristLoginEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.network.RetrofitService;
import org.zendeto.bsapp.network.RetryWhenNetworkException;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.zendeto.bsapp.ui.module.common.presenter.SplashPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public abstract class BasePresenter {

    /**
     * These three values go to RetryWhenNetworkException in all three request helpers, as its
     * count, its delay and its delay increase.
     */
    private static final long retryDelay = 100L;
    private static final long retryIncreaseDelay = 10L;
    private static final int retryCount = 1;

    /**
     * Builds a client for the given interface from RetrofitService's shared instance, whereas the
     * constructor gets its CommonApi from RetrofitHelper.
     */
    public static <T> T create(Class<T> service) {
        return RetrofitService.getInstance().create(service);
    }

    protected IBaseView mIBaseView;

    public final CommonApi mCommonApi;

    /**
     * The view must not be null: request and requestTwoZip call bindToLife on it, and every
     * observer built here is given it.
     */
    public BasePresenter(IBaseView iBaseView) {
        mIBaseView = iBaseView;
        mCommonApi = RetrofitHelper.create(CommonApi.class);
    }

    /**
     * subscribeOn(io) makes the subscription, and so the call, start on an io thread, and
     * observeOn moves each callback to the main thread. bindToLife's LifecycleTransformer ends the
     * stream when the view's lifecycle reaches its end event. retryWhen sits upstream of both, so
     * a retry re-subscribes the source on the same threads.
     */
    protected void request(Observable<?> observable, Observer observer) {
        observable
                .retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .compose(mIBaseView.<Object> bindToLife()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same pipeline as request without bindToLife, so the stream is not cut when the view's
     * lifecycle ends.
     */
    protected void request2(Observable<?> observable, Observer observer) {
        observable
                .retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    protected void requestTwoZip(Observable<?> observable1, Observable<?> observable2,
            BiFunction function, Observer<?> observer) {
        // zip waits for one item from each source and passes the pair to the raw BiFunction, hence
        // the unchecked warning. An error from either source fails the zipped stream, and
        // retryWhen then re-subscribes both.
        Observable.zip(observable1, observable2, function)
                .retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .compose(mIBaseView.<Object> bindToLife()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    protected String getToken() {
        return UserManager.instance.getUserToken();
    }

    protected String getUserId() {
        return UserManager.instance.getUserId();
    }

    /**
     * 更新地址
     */
    public void updateLocation(double longitude, double dimension) {
        // Uses the stored user token; a successful result is ignored, and a failure is only
        // logged.
        request(mCommonApi.updateLocation(getToken(), longitude, dimension),
                new BaseObserver(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {

                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(BasePresenter.class, "更新地址:error" + msg);
                    }
                });
    }

    //游客登录
    public void touristLogin(Context context, String devicesUuid) {
        // The tourist flag is saved before the request runs, so it stays true whether or not the
        // login succeeds.
        SharePreferenceUtil.put(context, "is_tourist_login", true);

        // With no stored registration id, an empty string is sent.
        String regId = (String) SharePreferenceUtil.get(context, "registration_id", "");
        request(mCommonApi.touristsLogin("ANDROID", devicesUuid, regId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity loginEntityResultEntity) {
                List<TouristLoginEntity> data = loginEntityResultEntity.getData();

                // When the list is null or empty nothing is saved, but the view is still told the
                // login succeeded.
                if (!ValidationUtil.isEmpty(data)) {
                    UserEntity userEntity = new UserEntity();
                    // Only the first entry's phone token is copied into a fresh UserEntity, and
                    // that object is what saveUserInfo receives.
                    userEntity.setPhoneToken(data.get(0).getPhoneToken());
                    UserManager.instance.saveUserInfo(userEntity);
                }
                mIBaseView.touristLogin(true);
                LogUtils.e(SplashPresenter.class, "游客登录成功");
            }

            @Override
            public void onError(String msg) {
                mIBaseView.touristLogin(false);
                LogUtils.e(BasePresenter.class, "获取当前登录人errorMsg:" + msg);
            }
        });

    }

    /**
     * Destination coordinates come before the start ones. For example, slat 30.5 and slon 114.3
     * become "&slat=30.5&slon=114.3", and the start is always labelled "我的位置".
     */
    public void comMinimapRoute(Context context, double dlat, double dlon, double slat, double slon,
            String destinationName) {
        String mapUri = "androidamap://route?sourceApplication=softname" + "&slat=" + slat
                + "&slon=" + slon + "&sname=我的位置" + "&dlat=" + dlat + "&dlon=" + dlon + "&dname="
                + escapeName(destinationName) + "" + "&dev=1" + "&m=0" + "&t=2";

        Intent intent = null;
        try {
            // Only a malformed URI is caught and logged; anything startActivity throws goes to the
            // caller.
            intent = Intent.getIntent(mapUri);
            context.startActivity(intent);

        } catch (URISyntaxException e) {
            LogUtils.e(getClass(), e.getMessage());
        }
    }

    /**
     * Escapes the characters that would end the name's query value (%, &, #); other text, Chinese
     * included, stays as it is.
     */
    private static String escapeName(String destinationName) {
        // "%" must be replaced first. For "A&B", replacing "&" gives "A%26B", whereas replacing
        // "&" before "%" would turn that into "A%2526B".
        return String.valueOf(destinationName).replace("%", "%25").replace("&", "%26").replace("#", "%23");
    }

    public void comBaiduRoute(Context context, double dlat, double dlon, double slat, double slon,
            String destinationName) {
        // Inside each endpoint value, "|" separates the coordinates from the name, and "&"
        // separates the parameters. The part after "#Intent;" tells Intent.getIntent which scheme
        // and package the resulting intent uses.
        String baiduMap = "intent://map/direction?origin="
                + "latlng:" + slat + "," + slon + "|name:我的位置" +
                "&destination=latlng:" + dlat + "," + dlon + "|name:" + escapeName(destinationName) +
                "&mode=driving" +
                "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";//百度地址

        // 移动APP调起Android百度地图方式
        try {
            Intent intent = Intent.getIntent(baiduMap);
            context.startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            LogUtils.e(getClass(), e.getMessage());
        }
    }
}
