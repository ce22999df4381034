/*
 * Lazily built, process-wide HTTP entry point. getInstance creates one client with 30-second
 * timeouts and a map-host rewrite interceptor, and one Retrofit bound to getBaseUrl with RxJava2
 * and Gson support. API interfaces come from create, and the common API is cached after its first
 * use.
 */
package org.zendeto.bsapp.network;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.zendeto.bsapp.BuildConfig;
import org.zendeto.bsapp.api.CommonApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求单例：一个 OkHttpClient 和一个 Retrofit，接口路径相对于服务地址。
 * 服务地址取系统属性 bsapp.api.url，未设置时用 BuildConfig.API_SERVER_URL；
 * 地图服务（apis.map.qq.com）的请求在设置了系统属性 bsapp.map.url 时发往该地址。
 */
public class RetrofitService {

    /**
     * 指定服务地址的系统属性名
     */
    public static final String API_URL_PROPERTY = "bsapp.api.url";
    /**
     * 指定地图服务地址的系统属性名
     */
    public static final String MAP_URL_PROPERTY = "bsapp.map.url";
    private static final String MAP_HOST = "apis.map.qq.com";
    private static final long TIMEOUT_SECONDS = 30;

    private static volatile RetrofitService instance;

    private final Retrofit mRetrofit;
    private CommonApi mRetrofitApi;

    private RetrofitService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The property is read on every request, so changing it at runtime redirects
                    // later map calls without rebuilding the client. An unparseable value gives
                    // null and leaves the request unchanged.
                    String mapUrl = System.getProperty(MAP_URL_PROPERTY);
                    HttpUrl target = mapUrl == null ? null : HttpUrl.parse(mapUrl);
                    if (target != null && MAP_HOST.equals(request.url().host())) {
                        // Only the scheme, host and port are replaced. Path and query are kept, so
                        // pointing the property at a local host on port 8080 sends the same path
                        // and query there.
                        request = request.newBuilder().url(request.url().newBuilder().scheme(target.scheme())
                                .host(target.host()).port(target.port()).build()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // The base URL is read only once, here, so changing the API property after the first
        // getInstance call has no effect on this Retrofit.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RetrofitService getInstance() {
        // Double-checked locking; the volatile instance field makes the fully built object visible
        // to other threads.
        if (instance == null) {
            synchronized (RetrofitService.class) {
                if (instance == null) {
                    instance = new RetrofitService();
                }
            }
        }
        return instance;
    }

    /**
     * 服务地址，Retrofit 要求以 / 结尾
     */
    public static String getBaseUrl() {
        String url = System.getProperty(API_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = BuildConfig.API_SERVER_URL;
        }
        // For example, "x/api" becomes "x/api/". A null or blank property falls back to the build
        // value.
        return url.endsWith("/") ? url : url + "/";
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * 公共接口（同步获取上传令牌等）
     */
    public CommonApi getRetrofitApi() {
        if (mRetrofitApi == null) {
            mRetrofitApi = create(CommonApi.class);
        }
        return mRetrofitApi;
    }
}
