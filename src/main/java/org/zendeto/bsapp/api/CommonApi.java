package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.common.AdverCoopenEntity;
import org.zendeto.bsapp.entity.common.AdvertisementEntity;
import org.zendeto.bsapp.entity.common.ImageTokenEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.common.SlideShowEntity;
import org.zendeto.bsapp.entity.common.TencentAddressEntity;
import org.zendeto.bsapp.entity.common.TencentKeywordResultEntity;
import org.zendeto.bsapp.entity.common.VersionInfoEntity;
import org.zendeto.bsapp.entity.discovery.ParseQrcodeEntity;
import org.zendeto.bsapp.entity.mine.TouristLoginEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonApi {

    // 检查更新
    @GET("version/info")
    Observable<ResultEntity<VersionInfoEntity>> checkVersion(@Query("appType") String appType);

    /**
     * Returns a Call rather than an Observable, so the caller must execute or enqueue it and
     * handle failures directly, outside any Rx chain.
     */
    @GET("document/privateWriteToken")
    Call<ResultEntity<ImageTokenEntity>> getPrivateToken(@Header("phoneToken") String phoneToken);

    /**
     * The map becomes the request body in whatever form the configured converter produces.
     */
    @POST("qrcode/parse")
    Observable<ResultEntity<ParseQrcodeEntity>> parseQrcode(@Header("phoneToken") String phoneToken, @Body HashMap<String, String> params);

    /**
     * 获取幻灯片
     */
    @GET("slideShow/getSlideShows")
    Observable<ResultEntity<SlideShowEntity>> getSlideShows(@Header("phoneToken") String phoneToken, @Query("slideShowType") String slideShowType);

    /**
     * 获得地址信息逆向解析
     */
    @GET
    Observable<TencentAddressEntity> getTencentAddress(@Url String url, @Query("location") String location, @Query("get_poi") int getPoi, @Query("poi_options") String poi_options, @Query("key") String key);


    /**
     * description: 按关键词搜索地址
     */
    @GET
    Observable<TencentKeywordResultEntity> getAddressByKeyword(@Url String url,
                                                               @Query("keyword") String keyword,
                                                               @Query("policy") int policy,
                                                               @Query("page_index") int page_index,
                                                               @Query("page_size") int page_size,
                                                               @Query("key") String key);

    /**
     * 与用户位置保持同步，每次更新位置时，同步服务器。
     */
    @GET("contact/editContactLocation")
    Observable<ResultEntity> updateLocation(@Header("phoneToken") String phoneToken, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * 游客登录
     */
    @POST("contact/touristsLogin")
    Observable<ResultEntity<TouristLoginEntity>> touristsLogin(@Query("touristsType") String deviceType, @Query("deviceId") String deviceId
            , @Query("registrationID") String registrationID);

    /**
     * 应用内状态
     */
    @GET("contact/statContactLoginRecord")
    Observable<ResultEntity> statContactLogin(@Header("phoneToken") String phoneToken, @Query("source") String source);

    /**
     * 获得商圈相关信息
     */
    @GET("advertise/getAdvertise")
    Observable<ResultEntity<AdvertisementEntity>> getAdvertisementList(@Header("phoneToken") String phoneToken);

    /**
     * 获得腾讯签名
     */
    @GET("contact/getTencentSignature")
    Observable<ResultEntity<String>> getTencentSignature(@Header("phoneToken") String phoneToken);

    /**
     * 获得合作伙伴
     */
    @GET("advertise/getAdverCoopenList")
    Observable<ResultEntity<AdverCoopenEntity>> getAdverCoopenList(@Header("phoneToken") String phoneToken);

    /**
     * 腾讯生成签名
     */
    @GET("tencent/genUserSig")
    Observable<ResultEntity<String>> genUserSig(@Header("phoneToken") String phoneToken, @Query("contactId") String contactId);

    /**
     * 获取码表对应的值
     */
    @GET("code/values")
    Observable<ResultEntity<String>> getCodeValue(@Header("phoneToken") String phoneToken, @Query("code") String code);

    /**
     * No converter is applied to this raw body. The caller parses the payload itself and must
     * close the ResponseBody.
     */
    @GET("level/map")
    Observable<ResponseBody> getLevelValue(@Header("phoneToken") String phoneToken, @Query("levelType") String levelType);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Header("RANGE") String start, @Url String fileUrl);
}
